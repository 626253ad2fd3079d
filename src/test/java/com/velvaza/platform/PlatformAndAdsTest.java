/*
 * Checks the ad and game platform wiring through the log lines that TestSupport.log reads back by
 * tag. tapTheAd takes the last child of the ad container, taps its center and expects the
 * good-person achievement in the log only after the tap. The unlock screen requests its ad at
 * once, while the game screen does so only once the round reaches the success flash. Each platform
 * call is checked against its logged arguments, including a challenge result sent as a margin over
 * the received score.
 */
package com.velvaza.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velvaza.platform.game.IPlatform;
import com.velvaza.platform.game.PlatformAdpater;
import com.velvaza.platform.game.WiYunPlatform;
import com.velvaza.trueword.R;
import com.velvaza.trueword.TestSupport;
import com.velvaza.trueword.game.GameActivity;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.wordview.WordViewResource;
import com.velvaza.trueword.unlock.UnLockActivity;
import com.wiyun.ad.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformAndAdsTest {

	/** Taps the ad in the screen's ad_container and checks that the click earned the good-person achievement. */
	private static void tapTheAd(Activity activity) {
		ViewGroup container = activity.findViewById(R.id.ad_container);
		// The ad is taken as the container's last child, the one added most recently.
		View ad = container.getChildAt(container.getChildCount() - 1);
		assertTrue(ad instanceof AdView);
		// The achievement line is checked as absent before the tap, so its later presence shows
		// the tap caused it.
		assertFalse(TestSupport.log("WiGame").contains("unlockAchievement[" + WiYunPlatform.KEY_GOODPERSON + "]"));
		TestSupport.tap(activity, ad);
		assertTrue(TestSupport.log("WiGame").contains("unlockAchievement[" + WiYunPlatform.KEY_GOODPERSON + "]"));
	}

	@Test
	public void theUnlockScreenShowsAndRequestsAnAdWhoseClickEarnsTheAchievement() {
		TestSupport.loadResources();
		UnLockActivity unlock = Robolectric.buildActivity(UnLockActivity.class).setup().get();
		assertTrue(TestSupport.log("AdView").contains("requestAd YOUR_AD_APP_ID"));
		tapTheAd(unlock);
	}

	@Test
	public void theGameRequestsItsAdWithTheControlBar() {
		// Words 2 and 3 are stored as unlocked before the game screen starts.
		TestSupport.unlockOnly("2", "3");
		TestSupport.loadResources();
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// No ad unit request is logged at the start of the round.
		assertFalse(TestSupport.log("AdView").contains("requestAd YOUR_AD_UNIT_ID"));
		// Taps the centers of virtual keys 1, 3 and 4, which are indices 0, 2 and 3 of mVKBtRect,
		// and after these the round reaches S_SUCFLASH.
		for (int stroke : new int[] { 1, 3, 4 }) {
			Rect key = WordViewResource.getInstance().mVKBtRect[stroke - 1];
			TestSupport.tap(game, key.exactCenterX(), key.exactCenterY());
		}
		// The game's ad request is expected by the time the success flash state is reached.
		TestSupport.waitUntil(() -> game.gameManager.state == GameManager.S_SUCFLASH
				&& TestSupport.log("AdView").contains("requestAd YOUR_AD_UNIT_ID"));
		tapTheAd(game);
	}

	@Test
	public void thePlatformCallsReachWiGameAndAChallengeSendsItsMargin() {
		Application app = RuntimeEnvironment.getApplication();
		IPlatform platform = PlatformAdpater.getInstance().getPlatform();
		platform.onInitialization(app);
		assertTrue(TestSupport.log("WiGame").contains("init[" + WiYunPlatform.KEY_APP + ", " + WiYunPlatform.KEY_SECRET + "]"));

		// With no challenge received, the result goes out with a null rival and 50 as both margin
		// and score.
		platform.submitChallengeResult(50);
		// The broadcast carries a rival and a score of 100; idling the main looper delivers it to
		// the receiver the platform registered.
		app.sendBroadcast(new Intent("com.wiyun.game.PLAY_CHALLENGE")
				.putExtra("challenge_to_user_id", "rival").putExtra("score", 100));
		shadowOf(Looper.getMainLooper()).idle();
		// A result of 120 against the received 100 goes out as margin 20 with the rival's id.
		platform.submitChallengeResult(120);
		platform.submitHighScore(7);
		platform.openHighScore();
		platform.openWiYun();
		platform.sendChallenge(9);
		platform.unlockAchievement(WiYunPlatform.KEY_NICEPERSON);

		List<String> calls = TestSupport.log("WiGame");
		assertTrue(calls.contains("submitChallengeResult[null, 50, 50, null]"));
		assertTrue(calls.contains("submitChallengeResult[rival, 20, 120, null]"));
		assertTrue(calls.contains("submitScore[" + WiYunPlatform.KEY_SCORE + ", 7, null, true]"));
		assertTrue(calls.contains("openLeaderboard[" + WiYunPlatform.KEY_SCORE + "]"));
		assertTrue(calls.contains("startUI[]"));
		assertTrue(calls.contains("sendChallenge[" + WiYunPlatform.KEY_CHALLENGE + ", 9, null, " + WiYunPlatform.KEY_SCORE + "]"));
		assertTrue(calls.contains("unlockAchievement[" + WiYunPlatform.KEY_NICEPERSON + "]"));

		// onDestroy must remove exactly one registered broadcast receiver.
		int receivers = shadowOf(app).getRegisteredReceivers().size();
		platform.onDestroy();
		assertEquals(receivers - 1, shadowOf(app).getRegisteredReceivers().size());
	}
}
