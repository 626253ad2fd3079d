package com.velvaza.trueword.setting;

import android.app.Activity;
import android.os.Bundle;

import com.velvaza.trueword.R;

/**
 * Hosts the sound settings; BSSound binds the views of R.layout.setting.
 */
public class BaseSettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		new BSSound(this);
	}
}
