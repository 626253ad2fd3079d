/*
 * Checks BaseSettingActivity's music switch and volume bar against the SoundCfg preferences: with
 * nothing stored it shows music off and 5/10 without writing a volume, each change is written
 * straight away, and a new activity shows what was stored.
 */
package com.velvaza.trueword.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.trueword.R;
import com.velvaza.trueword.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseSettingActivityTest {

	@Test
	public void showsTheSavedStateAndStoresTheMusicSwitchAndVolume() {
		TestSupport.loadResources();
		BaseSettingActivity activity = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
		CheckBox music = activity.findViewById(R.id.bs_cb_bgmusic);
		TextView volume = activity.findViewById(R.id.bs_tv_bgmusic);
		SeekBar bar = activity.findViewById(R.id.bs_sb_bgmusic);
		SharedPreferences sound = activity.getSharedPreferences(SoundCfg.CFG_FILE_SOUND, Context.MODE_PRIVATE);
		assertFalse(music.isChecked());
		assertEquals("5/10", volume.getText().toString());
		assertEquals(5, bar.getProgress());
		assertFalse(sound.contains(SoundCfg.CFG_SOUND_BGMVOL));

		music.performClick();
		assertTrue(sound.getBoolean(SoundCfg.CFG_SOUND_BGM, false));
		// setProgress fires the bar's listener, which stores 8 and relabels the text to 8/10.
		bar.setProgress(8);
		assertEquals(8, sound.getInt(SoundCfg.CFG_SOUND_BGMVOL, 0));
		assertEquals("8/10", volume.getText().toString());

		// A second activity reads the checked switch and the volume 8 back from the preferences.
		activity = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
		assertTrue(((CheckBox) activity.findViewById(R.id.bs_cb_bgmusic)).isChecked());
		assertEquals(8, ((SeekBar) activity.findViewById(R.id.bs_sb_bgmusic)).getProgress());
	}
}
