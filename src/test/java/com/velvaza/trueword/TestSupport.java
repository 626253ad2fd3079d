package com.velvaza.trueword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velvaza.gameengine.resource.IProgressListener;
import com.velvaza.gameflow.model.DeviceProfile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the launcher and the splash leave behind, and a finger and a clock for the tests. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Profiles the display and loads every registered resource, as InquiryActivity and SplashActivity do. */
	public static void loadResources() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		DeviceProfile.getInstance().initialize(host);
		ResourceManager manager = new ResourceManager(host);
		final boolean[] loaded = new boolean[1];
		manager.setProgressListener(new IProgressListener() {
			public void currentProgress(int total, int current) {
			}

			public void loadingOver(int total) {
				loaded[0] = true;
			}
		});
		manager.startLoad();
		waitUntil(() -> loaded[0]);
	}

	/** The word states a player leaves: ids 1 to 3 at this version, the given ones unlocked. */
	public static void unlockOnly(String... ids) {
		SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
		pref.reputWordCfgInfo(new String[] { "1", "2", "3" }, "1");
		for (String id : ids)
			pref.setSharedPrefUnLock(id);
	}

	/** What was written to the log under the tag, as the stand-ins write it. */
	public static List<String> log(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	/**
	 * Lets the main looper's clock and the app's own threads run until the condition holds. The
	 * clock runs slower than the game loop's real 50 ms tick, so the loop sees every animation frame.
	 */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap: down and up at one point, sent as a device sends them. */
	public static void tap(Activity activity, float x, float y) {
		swipe(activity, x, y, x);
	}

	/** A tap on the middle of a view, where a finger finds it on the screen. */
	public static void tap(Activity activity, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		tap(activity, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
	}

	public static void swipe(Activity activity, float fromX, float y, float toX) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		if (toX != fromX)
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
