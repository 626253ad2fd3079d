/*
 * Shows the about screen: a background and two image buttons, each loaded from drawable resources
 * by name and scaled to the screen through DeviceProfile, which must be initialized first. Touches
 * are forwarded to both buttons. A release that a button accepts starts the matching intent: one
 * composes mail and the other opens a web page.
 */
package com.velvaza.gameflow.view.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velvaza.gameengine.ui.button.ImgButton;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;

public class AboutView extends View {
	private final static String TAG = "DMS_AboutView";
	
	/***
	 * public variable
	 */
	public ImgButton imgBtEmail;
	public ImgButton imgBtMoreGames;
	
	/***
	 * private variable
	 */
	private Bitmap bmpBgAbout;
	
	/**
	 * The last touch position and action are kept as fields but are read only within onTouchEvent.
	 */
	private float clickX, clickY;
	private int action;
	
	/***
	 * Initialization
	 */
	public AboutView(Context context) {
		super(context);
		onInitialization(getContext());
	}

	private void onInitialization(Context context) {
		/***
		 * Background
		 */
		bmpBgAbout = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bg_interface_about", "drawable", getContext().getPackageName()) ); 
		// The image is scaled with the screen matrix, which stretches width and height separately
		// so the background fills the device.
		bmpBgAbout = Zoom.zoomBitmap(DeviceProfile.getInstance().getScreenMatrix(),bmpBgAbout);
	
		/***
		 * Email
		 */
		Bitmap bmpBtEmailUp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("about_button_email_up", "drawable", getContext().getPackageName()) );
		bmpBtEmailUp = Zoom.zoomBitmap(DeviceProfile.getInstance().getScreenMatrix(),bmpBtEmailUp);
		
		Bitmap bmpBtEmailDown = BitmapFactory.decodeResource(getResources(),  getResources().getIdentifier("about_button_email_down", "drawable", getContext().getPackageName()) );
		bmpBtEmailDown = Zoom.zoomBitmap(DeviceProfile.getInstance().getScreenMatrix(),bmpBtEmailDown);
		
		// Button positions are given in the 320x480 design layout and then scaled: with scales of
		// 1.5 and about 1.667, (54, 250) lands at (81, 416).
		int xEmail = Zoom.zoomWidth(DeviceProfile.getInstance().getWidthScale(), 54);
		int yEmail = Zoom.zoomHeight(DeviceProfile.getInstance().getHeightScale(), 250);
		imgBtEmail = new ImgButton(xEmail, yEmail, bmpBtEmailUp, bmpBtEmailDown);
		
		/***
		 * More Game 
		 */
		Bitmap bmpBtMoreGameUp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("about_button_moregame_up", "drawable", getContext().getPackageName()) );
		bmpBtMoreGameUp = Zoom.zoomBitmap(DeviceProfile.getInstance().getScreenMatrix(),bmpBtMoreGameUp);
		
		Bitmap bmpBtMoreGameDown = BitmapFactory.decodeResource(getResources(),  getResources().getIdentifier("about_button_moregame_down", "drawable", getContext().getPackageName()) );
		bmpBtMoreGameDown = Zoom.zoomBitmap(DeviceProfile.getInstance().getScreenMatrix(),bmpBtMoreGameDown);
		
		int xMoreGame = Zoom.zoomWidth(DeviceProfile.getInstance().getWidthScale(), 9);
		int yMoreGame = Zoom.zoomHeight(DeviceProfile.getInstance().getHeightScale(), 392);
		imgBtMoreGames = new ImgButton(xMoreGame, yMoreGame, bmpBtMoreGameUp, bmpBtMoreGameDown);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmpBgAbout, 0, 0, null);
		imgBtEmail.onDraw(canvas);
		imgBtMoreGames.onDraw(canvas);
		
		// Requesting another draw here makes the view keep redrawing for as long as it is shown.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		clickX = event.getX();
		clickY = event.getY();
		action = event.getAction();

		// Both buttons receive each press and each release with the same coordinates, and a click
		// handler runs only when onTouchUp returns true. Other actions, such as move, are ignored.
		if (action == MotionEvent.ACTION_DOWN) {
			imgBtEmail.onTouchDown(clickX, clickY);
			imgBtMoreGames.onTouchDown(clickX, clickY);
			
		} else if (action == MotionEvent.ACTION_UP) {
			if( imgBtEmail.onTouchUp(clickX, clickY) )
				onClickEmail();
			if( imgBtMoreGames.onTouchUp(clickX, clickY) )
				onClickMoreGame();
		}

		// Returning true for the press is what keeps the rest of the gesture, including the
		// release, coming to this view.
		return true;
	}

	private void onClickEmail() {
		Log.d(TAG, "onClickEmail=>");
		
		Uri uri = Uri.parse("mailto:contact@studio.example");
		// ACTION_SENDTO with a mailto URI reaches only mail apps. With none, the tap does nothing.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		try {
			getContext().startActivity(it);
		} catch (ActivityNotFoundException e) {
			Log.d(TAG, "onClickEmail=>" + e.getMessage());
		}
	}
		
	private void onClickMoreGame() {
		Log.d(TAG, "onClickMoreGame=>");
		
		Uri uri = Uri.parse("http://www.studio.example/zh/m/index.php");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// ACTION_VIEW with a web URI is resolved by whatever app handles such links, usually a
		// browser.
		getContext().startActivity(it);
	}
	

	
	
}
