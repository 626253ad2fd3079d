package com.velvaza.trueword.game.achievement;

import com.velvaza.platform.game.IPlatform;
import com.velvaza.platform.game.PlatformAdpater;
import com.velvaza.platform.game.WiYunPlatform;
import com.velvaza.trueword.game.model.GameManager;

/**
 * Reports a finished word to the game platform: the unlocked count as high score and the finish
 * achievement for that count.
 */
public class PlatformGame {
	private static final String[] KEY_FINISH = { WiYunPlatform.KEY_FINISH_01,
			WiYunPlatform.KEY_FINISH_02, WiYunPlatform.KEY_FINISH_03, WiYunPlatform.KEY_FINISH_04,
			WiYunPlatform.KEY_FINISH_05, WiYunPlatform.KEY_FINISH_06 };

	private GameManager gameManager;
	private IPlatform platform;
	private boolean isReported;

	public PlatformGame(GameManager gameMager) {
		gameManager = gameMager;
		platform = PlatformAdpater.getInstance().getPlatform();
		platform.onInitialization(gameManager.context);
	}

	/**
	 * Reports once while the round stays in S_SUCFLASH; any other state arms the next report.
	 */
	public void checkFinishAchi() {
		if (gameManager.state != GameManager.S_SUCFLASH) {
			isReported = false;
			return;
		}
		if (isReported)
			return;
		isReported = true;
		int unLockCount = gameManager.wordMag.getUnLockCount();
		platform.submitHighScore(unLockCount);
		if (unLockCount >= 1 && unLockCount <= KEY_FINISH.length)
			platform.unlockAchievement(KEY_FINISH[unLockCount - 1]);
	}
}
