/*
 * Shows a screen asking whether to play with sound, drawn on its own thread onto a SurfaceView.
 * When the surface is created it loads and scales the bitmaps and places two image buttons, then
 * starts a loop that draws the background, tip and buttons on each pass until the surface is
 * destroyed. Presses and releases go to both buttons. A release on either button stores the sound
 * choice in SoundCfg and replaces this activity with SplashActivity.
 */
package com.velvaza.gameflow.view.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velvaza.gameengine.ui.button.ImgButton;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.gameflow.view.splash.SplashActivity;

public class InquiryView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private static final String THREADNAME = "DMS_Thread_InquiryView";

	private SurfaceHolder surfaceHolder;
	private Thread surfaceThread;
	/**
	 * The UI thread writes this in surfaceDestroyed and the draw thread reads it, so it is
	 * volatile to make the stop visible to the loop.
	 */
	private volatile boolean isStopped;

	private Bitmap bmpInquiryBG;
	private Bitmap bmpInquiryTip;
	private int xTip;
	private int yTip;

	private ImgButton btnSoundOn;
	private ImgButton btnSoundOff;

	private Intent intent;

	private SoundCfg soundCfg;

	public InquiryView(Context context) {
		super(context);
		this.surfaceHolder = this.getHolder();
		this.surfaceHolder.addCallback(this);
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// Runs on the UI thread before the draw thread starts, so every bitmap and button exists
		// by the first frame; it runs again whenever the surface is created anew.
		this.onInitialization(this.getContext());
		this.surfaceThread = new Thread(this, THREADNAME);
		this.isStopped = false;
		this.surfaceThread.start();
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Ends the draw loop and waits for the thread to finish its current frame, so nothing
		// draws on the surface once it is gone.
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
				// If no canvas comes back, drawSurface throws on the null canvas; the catch logs
				// it and the loop simply tries again.
				canvas = this.surfaceHolder.lockCanvas(null);
				synchronized (this.surfaceHolder) {
					this.update();
					this.drawSurface(canvas);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null)
					this.surfaceHolder.unlockCanvasAndPost(canvas);

			}
		}

	}

	/**
	 * Later draws cover earlier ones, so the background must go first and the buttons last.
	 */
	private final void drawSurface(Canvas canvas) {
		canvas.drawBitmap(this.bmpInquiryBG, 0, 0, null);
		canvas.drawBitmap(this.bmpInquiryTip, this.xTip, this.yTip, null);

		this.btnSoundOn.onDraw(canvas);
		this.btnSoundOff.onDraw(canvas);

	}

	/**
	 * Per-frame hook, run just before drawing while the holder lock is held.
	 */
	private final void update() {

	}

	private final void onInitialization(Context context) {
		DeviceProfile deviceSetting = DeviceProfile.getInstance();

		// The background and the tip go through the screen matrix, as the buttons do.
		this.bmpInquiryBG = Zoom.zoomBitmap(deviceSetting.getScreenMatrix(),
				this.getBitmap("background"));
		this.bmpInquiryTip = Zoom.zoomBitmap(deviceSetting.getScreenMatrix(),
				this.getBitmap("inquiry_tip"));

		// Use the smaller of the two scales so the layout keeps its proportions
		float min = 0;
		if (deviceSetting.getWidthScale() < deviceSetting.getHeightScale())
			min = deviceSetting.getWidthScale();
		else
			min = deviceSetting.getHeightScale();
		// The tip and both buttons come from fixed base coordinates passed through one factor for
		// both axes, so they keep their layout relative to each other.
		this.xTip = Zoom.zoomWidth(min, 87);
		this.yTip = Zoom.zoomHeight(min, 217);

		int xOn = Zoom.zoomWidth(min, 30);
		int yOn = Zoom.zoomHeight(min, 350);

		Bitmap bmpBtnOnUp = this.getBitmap("inquiry_bt_on_up");
		Bitmap bmpBtnOnDown = this.getBitmap("inquiry_bt_on_down");
		bmpBtnOnUp = Zoom.zoomBitmap(deviceSetting.getScreenMatrix(),
				bmpBtnOnUp);
		bmpBtnOnDown = Zoom.zoomBitmap(deviceSetting.getScreenMatrix(),
				bmpBtnOnDown);

		this.btnSoundOn = new ImgButton(xOn, yOn, bmpBtnOnUp, bmpBtnOnDown);

		int xOff = Zoom.zoomWidth(min, 195);
		int yOff = Zoom.zoomHeight(min, 350);
		Bitmap bmpBtnOffUp = this.getBitmap("inquiry_bt_off_up");
		Bitmap bmpBtnOffDown = this.getBitmap("inquiry_bt_off_down");
		bmpBtnOffUp = Zoom.zoomBitmap(deviceSetting.getScreenMatrix(),
				bmpBtnOffUp);
		bmpBtnOffDown = Zoom.zoomBitmap(deviceSetting.getScreenMatrix(),
				bmpBtnOffDown);

		this.btnSoundOff = new ImgButton(xOff, yOff, bmpBtnOffUp, bmpBtnOffDown);

		this.intent = new Intent(context, SplashActivity.class);
		this.soundCfg = new SoundCfg(context);
	}

	/**
	 * Looks up a drawable by its resource name in this app's package at run time, so each name
	 * passed in must match a drawable resource.
	 */
	private final Bitmap getBitmap(String name) {
		Resources res = this.getResources();
		return BitmapFactory.decodeResource(
				res,
				res.getIdentifier(name, "drawable", this.getContext()
						.getPackageName()));
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float clickX = event.getX();
		float clickY = event.getY();

		// Both buttons receive every press and every release with the same coordinates.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.btnSoundOn.onTouchDown(clickX, clickY);
			this.btnSoundOff.onTouchDown(clickX, clickY);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The else-if means one release triggers at most one choice, and the on button is
			// checked first.
			if (this.btnSoundOn.onTouchUp(clickX, clickY)) {
				this.onClickOn();
			} else if (this.btnSoundOff.onTouchUp(clickX, clickY)) {
				this.onClickOff();
			}
		}

		// Returning true for the press is what makes Android deliver the later release to this
		// view.
		return true;
	}

	private final void onClickOn() {
		this.soundCfg.setSoundOn(true);
		this.openSplashActivity();
	}

	private final void onClickOff() {
		this.soundCfg.setSoundOn(false);
		this.openSplashActivity();
	}

	/**
	 * Requires the view's context to be an Activity; finishing it keeps the inquiry screen out of
	 * the back stack once the splash opens.
	 */
	public final void openSplashActivity() {
		this.getContext().startActivity(this.intent);
		((Activity) this.getContext()).finish();
	}

}
