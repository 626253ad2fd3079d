package com.velvaza.gameflow.view.about;

import android.app.Activity;
import android.os.Bundle;

import com.velvaza.gameengine.util.ActivityUtil;
import com.velvaza.gameflow.model.DeviceProfile;

public class AboutActivity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Full screen
        ActivityUtil.fullScreen(this);
        
        // AboutView places its buttons using DeviceProfile scales, so DeviceProfile is initialized
        // here too, for a screen that the system brings back in a new process.
        DeviceProfile.getInstance().initialize(this);
        setContentView(new AboutView(this));
	}

}
