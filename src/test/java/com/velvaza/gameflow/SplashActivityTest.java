/*
 * Runs the splash from start to handoff. It profiles the display first, fires the logo surface's
 * creation, then pumps the looper and lets the app's threads run until the splash starts the next
 * activity. It checks that the game screen was started, that the progress text reached 100% and
 * that each resource singleton holds loaded data. Finally it checks that destroying the splash
 * stops its skip timer thread.
 */
package com.velvaza.gameflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.gameflow.view.splash.SplashActivity;
import com.velvaza.gameflow.view.splash.SplashView;
import com.velvaza.gameflow.view.splash.SplashViewX;
import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.SysResource;
import com.velvaza.trueword.TestSupport;
import com.velvaza.trueword.game.GameActivity;
import com.velvaza.trueword.game.wordview.WordViewResource;
import com.velvaza.trueword.unlock.UnLockResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void loadsEveryResourceThenOpensTheGameOnceTheLogoHasPlayed() {
		// InquiryActivity profiles the display before the splash
		DeviceProfile.getInstance().initialize(Robolectric.buildActivity(Activity.class).setup().get());
		// setup drives the splash through create, start and resume before the surface exists.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		// The content frame holds one group whose first child is the logo surface and whose second
		// is the progress text view.
		ViewGroup group = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		SplashViewX logo = (SplashViewX) group.getChildAt(0);
		SplashView text = (SplashView) group.getChildAt(1);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(logo).getFakeSurfaceHolder();
		// Only the logo's surface gets surfaceCreated; the callbacks are fired from the fake
		// holder by hand.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);

		final Intent[] next = new Intent[1];
		// The assignment inside the condition keeps the started intent once it appears.
		TestSupport.waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

		assertEquals(GameActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("100%", ReflectionHelpers.getField(text, "progressText"));
		assertNotNull(SysResource.getInstance().mAppCfg);
		assertNotNull(AppResource.getInstance().mTypeface);
		// Three word entries are expected in the loaded word info.
		assertEquals(3, AppResource.getInstance().mWordInfo.length);
		assertNotNull(WordViewResource.getInstance().bmpStone[4]);
		assertNotNull(UnLockResource.getInstance().mLBBtRect[1]);

		// once the splash is gone, its skip timer ticks no more
		controller.destroy();
		// The timer thread is found by name among all live threads, and waitUntil fails at its
		// time limit if it is still running.
		TestSupport.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getName().equals("Splash playing Timer")));
	}
}
