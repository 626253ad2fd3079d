package com.velvaza.platform.game;

import android.content.Context;

/**
 * WiYun platform's interface
 */
public interface IPlatform {
	
	/**
	 * onInitialization must run first, and onDestory releases what it registered.
	 */
	public void onInitialization(Context context);
	public void onDestory();
	public void openWiYun();
	public void openHighSocre();
	public void submitHighSocre(int score);
	public void sendsendChallenge(int score);
	public void submitChallengeResult(int score);
	public void unlockAchievement(String key);
}
