package com.velvaza.platform.game;

import android.content.Context;

/**
 * WiYun platform's interface
 */
public interface IPlatform {
	
	/**
	 * onInitialization must run first, and onDestroy releases what it registered.
	 */
	public void onInitialization(Context context);
	public void onDestroy();
	public void openWiYun();
	public void openHighScore();
	public void submitHighScore(int score);
	public void sendChallenge(int score);
	public void submitChallengeResult(int score);
	public void unlockAchievement(String key);
}
