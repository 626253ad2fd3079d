/*
 * Listens to ad events but reacts only to a click, which unlocks the good-person achievement on
 * the game platform. The placement type is ignored, and the load, failure and exit events do
 * nothing.
 */
package com.velvaza.trueword.game.achievement;

import com.velvaza.platform.advertisement.IAdOnClickListener;
import com.velvaza.platform.game.PlatformAdpater;
import com.velvaza.platform.game.WiYunPlatform;

/**
 * A click on an ad earns the good-person achievement.
 */
public class AchiAdv implements IAdOnClickListener {

	@Override
	public void onAdClicked(int type) {
		PlatformAdpater.getInstance().getPlatform().unlockAchievement(WiYunPlatform.KEY_GOODPERSON);
	}

	@Override
	public void onAdLoadFailed(int type) {
	}

	@Override
	public void onAdLoaded(int type) {
	}

	@Override
	public void onExitButtonClicked(int type) {
	}
}
