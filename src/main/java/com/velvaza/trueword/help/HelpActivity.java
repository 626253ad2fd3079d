/*
 * Shows the help layout and finishes on any click; the return button is the only view given this
 * listener.
 */
package com.velvaza.trueword.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velvaza.trueword.R;

/**
 * Shows how to play; the return button closes it.
 */
public class HelpActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_help);
		findViewById(R.id.dialog_help_bt_return).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
