package com.velvaza.gameflow.view.about;

import android.app.Activity;
import android.os.Bundle;

import com.velvaza.gameengine.util.ActivityUtil;

public class AboutActivity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Full screen
        ActivityUtil.fullScreen(this);
        
        // AboutView places its buttons using DeviceProfile scales, so DeviceProfile must already
        // be initialized.
        setContentView(new AboutView(this));
	}

}
