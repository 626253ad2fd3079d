/*
 * Plays a logo animation of SPLASH_COUNT frames on a SurfaceView, taking each frame off a queue as
 * it is shown. The constructor decodes the first five frames on the UI thread to find the frame
 * size and a centered position. On surface creation, a draw thread shows one frame about every 110
 * ms while a second thread appends the remaining frames. After the last frame, the draw thread
 * stops itself and calls the listener.
 */
package com.velvaza.gameflow.view.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velvaza.gameflow.model.DeviceProfile;

import java.util.concurrent.ConcurrentLinkedDeque;

public class SplashViewX extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private static final String THREAD_SURFACE = "DMS_Thread_InquiryViewX_surface";
	private static final String THREAD_UPDATE = "DMS_Thread_InquiryViewX_update";

	private static final int SPLASH_COUNT = 28;

	private SurfaceHolder surfaceHolder;
	private Thread surfaceThread;
	private Thread updateThread;
	private volatile boolean isStopped;

	private SplashActivity.ISplashListener listener;

	/**
	 * Counts frames drawn so far and is touched only by the draw thread; no frame is drawn twice,
	 * since poll removes it.
	 */
	private int splashCount;
	private ConcurrentLinkedDeque<Bitmap> bmpList;

	private final int splashWidth;
	private final int splashHeight;
	private final int x;
	private final int y;

	public SplashViewX(Context context, SplashActivity.ISplashListener listener) {
		super(context);
		this.listener = listener;

		this.splashCount = 0;

		// Preload the first frames; the rest are loaded on a background thread, so the queue is
		// one that both threads may use at once
		this.bmpList = new ConcurrentLinkedDeque<Bitmap>();
		for (int i = 0; i < 5; i++) {
			this.bmpList.addLast(BitmapFactory.decodeResource(this
					.getResources(), this.getResources().getIdentifier(
					("logo_0" + i), "drawable",
					this.getContext().getPackageName())));
			Log.d("SplashViewX", "Loaded: " + i);
		}

		// Every frame is drawn at the spot centered for the first frame's size; for example, a
		// screen width of 480 and a frame width of 300 give x = 90.
		this.splashWidth = this.bmpList.peekFirst().getWidth();
		this.splashHeight = this.bmpList.peekFirst().getHeight();
		this.x = (DeviceProfile.getInstance().getScreenWidth() - this.splashWidth) / 2;
		this.y = (DeviceProfile.getInstance().getScreenHeight() - this.splashHeight) / 2;

		this.surfaceHolder = this.getHolder();
		this.surfaceHolder.addCallback(this);
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		this.isStopped = false;
		this.surfaceThread = new Thread(this, THREAD_SURFACE);
		this.surfaceThread.start();

		this.updateThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Indices below ten get a leading zero, so the names run from logo_00 to logo_09
				// and then from logo_10 to logo_27.
				for (int i = 5; i < 10; i++) {
					bmpList.addLast(BitmapFactory.decodeResource(
							SplashViewX.this.getResources(),
							SplashViewX.this.getResources().getIdentifier(
									("logo_0" + i), "drawable",
									SplashViewX.this.getContext()
											.getPackageName())));
					Log.d("SplashViewX", "Loaded: " + i);
				}

				for (int i = 10; i < SPLASH_COUNT; i++) {
					bmpList.addLast(BitmapFactory.decodeResource(
							SplashViewX.this.getResources(),
							SplashViewX.this.getResources().getIdentifier(
									("logo_" + i), "drawable",
									SplashViewX.this.getContext()
											.getPackageName())));
					Log.d("SplashViewX", "Loaded: " + i);
				}

			}
		}, THREAD_UPDATE);
		this.updateThread.start();
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		this.isStopped = true;
		try {
			this.surfaceThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void run() {
		Canvas canvas = null;
		while (!this.isStopped) {
			try {
				canvas = this.surfaceHolder.lockCanvas(null);
				synchronized (this.surfaceHolder) {
					this.drawSurface(canvas);
				}
				// The sleep comes before the canvas is posted in finally, so each frame holds for
				// about 110 ms and 28 frames take roughly three seconds at least.
				Thread.sleep(110);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null)
					this.surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	private final void drawSurface(Canvas canvas) {

		Bitmap bmp = this.bmpList.poll();
		if (bmp != null) {
			this.splashCount++;
			Log.d("SplashViewX", "Poll: " + this.splashCount);
			canvas.drawBitmap(bmp, this.x, this.y, null);
		} else {
			// When the loader has not caught up, nothing is drawn and splashCount does not
			// advance, so the animation waits instead of skipping a frame.
			Log.d("SplashViewX", "pool null, Queue is Empty");
		}
		// This runs on the draw thread, so onPlayOver, and with it SplashActivity.setPlayed, is
		// called from this thread. Setting the flag first ends the loop after this pass, so the
		// listener fires only once.
		if (this.splashCount >= SPLASH_COUNT) {
			this.isStopped = true;
			this.listener.onPlayOver();
		}
	}

}
