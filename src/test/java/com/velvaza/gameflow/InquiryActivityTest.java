/*
 * Drives the launcher screen, a SurfaceView-based InquiryActivity that asks whether to turn sound
 * on. launch checks the app's launch intent, starts the activity and fires surfaceCreated itself.
 * The After method fires surfaceDestroyed so that each test's drawing thread ends. Taps are given
 * in design coordinates and scaled the way the view scales its buttons, and each test checks the
 * stored sound flags, the next started activity and whether the screen finishes.
 */
package com.velvaza.gameflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.gameflow.view.inquiry.InquiryActivity;
import com.velvaza.gameflow.view.splash.SplashActivity;
import com.velvaza.trueword.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InquiryActivityTest {
	private InquiryActivity activity;
	private SurfaceView view;
	private ShadowSurfaceView.FakeSurfaceHolder holder;

	private void launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The package's launch intent must resolve to this activity, which makes it the app's
		// entry screen.
		assertEquals(InquiryActivity.class.getName(), launcher.getComponent().getClassName());
		activity = Robolectric.buildActivity(InquiryActivity.class, launcher).setup().get();
		// The surface view is the first child of the content frame.
		view = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// the host's part: the surface appears
		holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
	}

	@After
	public void surfaceGoes() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceDestroyed(holder);
	}

	/** Taps the design-layout point (x, y), placed by the smaller display scale as InquiryView does. */
	private void tapDesign(int x, int y) {
		DeviceProfile profile = DeviceProfile.getInstance();
		// The smaller of the two scales maps a design point to the same screen spot the view uses
		// for its buttons.
		float min = Math.min(profile.getWidthScale(), profile.getHeightScale());
		TestSupport.tap(activity, x * min, y * min);
	}

	private SharedPreferences sound() {
		return activity.getSharedPreferences(SoundCfg.CFG_FILE_SOUND, Context.MODE_PRIVATE);
	}

	@Test
	public void onStoresSoundOnAndOpensTheSplash() {
		launch();
		// The on button at design point (77,372) stores both sound flags as true, opens the splash
		// and finishes.
		tapDesign(77, 372);
		assertTrue(sound().getBoolean(SoundCfg.CFG_SOUND_BGM, false));
		assertTrue(sound().getBoolean(SoundCfg.CFG_SOUND_SFX, false));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offStoresSoundOff() {
		launch();
		tapDesign(242, 372);
		// Defaults of true make these checks prove that false was written, not just that nothing
		// was stored.
		assertFalse(sound().getBoolean(SoundCfg.CFG_SOUND_BGM, true));
		assertFalse(sound().getBoolean(SoundCfg.CFG_SOUND_SFX, true));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBackgroundFillsTheDisplayAndDrawingStopsWhenTheSurfaceGoes() {
		launch();
		// Private fields are read by reflection: the background is scaled to the full display, and
		// the drawing thread is gone once the surface is destroyed.
		Bitmap background = ReflectionHelpers.getField(view, "bmpInquiryBG");
		assertEquals(DeviceProfile.getInstance().getScreenWidth(), background.getWidth());
		assertEquals(DeviceProfile.getInstance().getScreenHeight(), background.getHeight());
		Thread drawing = ReflectionHelpers.getField(view, "surfaceThread");
		surfaceGoes();
		assertFalse(drawing.isAlive());
	}

	@Test
	public void aTapBesideTheButtonsDoesNothing() {
		launch();
		// The point (160,100) misses both buttons, so nothing is stored, no activity starts and
		// the screen stays open.
		tapDesign(160, 100);
		assertFalse(sound().contains(SoundCfg.CFG_SOUND_BGM));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
