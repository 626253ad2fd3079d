/*
 * Persists sound settings in a private shared-preferences file. The editor is opened once in the
 * constructor and reused by each write.
 */
package com.velvaza.gameflow.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SoundCfg {
	public final static String CFG_FILE_SOUND		= "DMS_SOUND";
	
	public final static String CFG_SOUND_BGM		= "CFG_SOUND_BGM";
	public final static String CFG_SOUND_SFX		= "CFG_SOUND_SFX";
	
	public final static String CFG_SOUND_BGMVOL	= "CFG_SOUND_BGMVOL";
	public final static String CFG_SOUND_SFXVOL	= "CFG_SOUND_SFXVOL";
	

	/**
	 * private variable
	 */
	private SharedPreferences sharedPrefSound;
	private SharedPreferences.Editor sharedPrefSoundEditor;
	
	/**
	 * Initialization 
	 */
	public SoundCfg(Context context) {
		sharedPrefSound = context.getSharedPreferences(CFG_FILE_SOUND, Context.MODE_PRIVATE);
		sharedPrefSoundEditor = sharedPrefSound.edit();
	}

	/**
	 * Public method area
	 */
	public void setSoundOn(boolean sound) {
		// The music and effects flags are set to the same value and written with commit, which
		// blocks until the file is saved.
		sharedPrefSoundEditor
		.putBoolean(CFG_SOUND_BGM, sound)
		.putBoolean(CFG_SOUND_SFX, sound)
		.commit();
	}
}
