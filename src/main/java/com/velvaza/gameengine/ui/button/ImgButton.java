/*
 * Push button that shows its down image while pressed. onTouchDown arms it on a press inside, and
 * onTouchUp always restores the up image. onTouchUp reports a click only for a release inside
 * after an armed press. onDraw draws whichever image is current.
 */
package com.velvaza.gameengine.ui.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImgButton extends BaseButton {
	private Bitmap bmpDown;
	private Bitmap bmpShow;
	private boolean touchState;
	
	public ImgButton(float x, float y, Bitmap bmpUp, Bitmap bmpDown) {
		super(x, y, bmpUp);
		
		this.bmpDown = bmpDown;
		this.bmpShow = bmpUp;
	}
	
	public void setDownImage(Bitmap bmpDown){
		this.bmpDown = bmpDown;
	}
	
	public boolean onTouchDown(float x, float y) {
		boolean isTouch;
		
		if (super.contain(x, y)) {
			this.bmpShow = this.bmpDown;
			touchState = true;
			isTouch = true;
		} else {
			isTouch = false;
		}
		
		return isTouch;
	}
	
	public boolean onTouchUp(float x, float y) {
		boolean isTouch;
		
		bmpShow = super.bmpUp;
		
		if (super.contain(x, y) && touchState) {
			touchState = false;
			isTouch = true;
		} else {
			touchState = false;
			isTouch = false;
		}
		
		return isTouch;
	}
	
	public void onDraw(Canvas canvas){
		if (bmpShow!=null) {
			canvas.drawBitmap(bmpShow, x, y, null);
		}
	}
	
	public void onDestroy() {
		// Recycles both the down and the up bitmap held by the button.
		if (bmpDown!=null) {
			bmpDown.recycle();
			bmpDown=null;
		}
		
		if (bmpUp!=null) {
			bmpUp.recycle();
			bmpUp=null;
		}
	}
}
