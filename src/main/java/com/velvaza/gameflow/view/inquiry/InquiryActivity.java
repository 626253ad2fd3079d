/*
 * Runs the sound-choice screen full screen: it initializes the shared device profile with this
 * activity, then uses an InquiryView as its only content.
 */
package com.velvaza.gameflow.view.inquiry;

import android.app.Activity;
import android.os.Bundle;

import com.velvaza.gameengine.util.ActivityUtil;
import com.velvaza.gameflow.model.DeviceProfile;

public class InquiryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.fullScreen(this);
		DeviceProfile.getInstance().initialize(this);
		setContentView(new InquiryView(this));
	}
}
