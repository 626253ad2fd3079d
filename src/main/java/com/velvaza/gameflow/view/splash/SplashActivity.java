/*
 * Holds the splash screen until both resource loading and the logo animation are done, then opens
 * GameActivity once. Two views are stacked in one layout. The first is the animation, which
 * reports its end through ISplashListener. The second is the progress text, which ResourceManager
 * feeds and which reports through setLoaded when loading is done. A one-second timer ends the wait
 * early once loading has finished while the animation is still running.
 */
package com.velvaza.gameflow.view.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaza.gameengine.util.ActivityUtil;
import com.velvaza.trueword.ResourceManager;
import com.velvaza.trueword.game.GameActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
	private static final String TIMER_NAME = "Splash playing Timer";
	/**
	 * Counted in timer ticks of 1000 ms; the first tick fires at once, so the eighth comes about
	 * seven seconds after scheduling.
	 */
	private static final int TIME_SKIP = 8;

	private Timer timer;
	private boolean isPlayed;
	private boolean isLoaded;
	private boolean hasOpenedGame;

	private ResourceManager resManager;
	private ViewGroup viewGroup;
	private SplashView splashView;
	private ViewGroup.LayoutParams layoutParams;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityUtil.fullScreen(this);

		this.resManager = new ResourceManager(this);
		this.layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.viewGroup = new RelativeLayout(this);
		this.onInitialization();
		this.setContentView(this.viewGroup, this.layoutParams);
	}

	private final void onInitialization() {
		// Both flags start false, so the check that setPlayed and setLoaded run does nothing here.
		this.setPlayed(false);
		this.viewGroup.addView(new SplashViewX(this, new ISplashListener() {
			@Override
			public void onPlayOver() {
				SplashActivity.this.setPlayed(true);
			}
		}), this.layoutParams);

		this.setLoaded(false);
		this.splashView = new SplashView(this);
		this.viewGroup.addView(this.splashView, this.layoutParams);
		this.resManager.setProgressListener(this.splashView);

		// Skip the splash animation once loading is done and enough seconds have passed
		this.timer = new Timer(TIMER_NAME, false);
		this.timer.schedule(new TimerTask() {
			int second = 0;

			@Override
			public void run() {
				second++;
				if (!SplashActivity.this.isPlayed && second >= TIME_SKIP) {
					if (SplashActivity.this.isLoaded) {
						SplashActivity.this.isPlayed = true;
						SplashActivity.this.setPlayed(true);
					}
				}
			}
		}, 0, 1000);
		this.hasOpenedGame = false;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		// Loading starts only after onCreate has set up the views and registered the progress
		// listener.
		this.resManager.startLoad();
	}

	@Override
	protected final void onDestroy() {
		// The timer thread is not a daemon, so it is cancelled here to stop it from ticking after
		// the activity ends.
		this.timer.cancel();
		super.onDestroy();
	}

	public final void setLoaded(boolean end) {
		this.isLoaded = end;
		this.openGameActivity();
	}

	public final void setPlayed(boolean end) {
		this.isPlayed = end;
		this.openGameActivity();
	}

	/**
	 * Callers come from several threads, such as the timer thread and the animation's draw thread.
	 * Synchronizing makes checking and setting hasOpenedGame one step, so GameActivity starts only
	 * once.
	 */
	private final synchronized void openGameActivity() {
		if (this.isLoaded && this.isPlayed) {
			if (!this.hasOpenedGame) {
				this.hasOpenedGame = true;
				this.startActivity(new Intent(SplashActivity.this,
						GameActivity.class));
				this.finish();
			}
		}
	}

	public interface ISplashListener {
		public void onPlayOver();
	}

}
