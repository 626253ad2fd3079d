/*
 * Singleton resource whose loadResource opens the private SharedPreferences file named by
 * SoundCfg.CFG_FILE_SOUND and exposes it as mAppCfg; the remaining lifecycle hooks are empty.
 */
package com.velvaza.trueword;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvaza.gameengine.resource.AbstractResource;
import com.velvaza.gameflow.model.SoundCfg;

/** 
 * System resource.
 */
public class SysResource extends AbstractResource {
	/*singleton*/
	private static SysResource mInstance = null;
	private SysResource(){		
	}
	public static synchronized SysResource getInstance(){
		if(mInstance == null){
			mInstance = new SysResource();
		}
		return mInstance;
	}	
	

	/**
	 * Null until loadResource runs.
	 */
	public SharedPreferences mAppCfg;
	
	@Override
	public void loadResource() {
		//read config from shared Preferences
		mAppCfg = mContext.getSharedPreferences(
				SoundCfg.CFG_FILE_SOUND, Context.MODE_PRIVATE);

	}

	@Override
	public void loadStaticDatas() {
		
	}

	@Override
	public void freeResource() {
	
	}

	@Override
	public void convertCoordinate() {
	
	}
	
}
