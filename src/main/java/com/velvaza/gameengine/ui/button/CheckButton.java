/*
 * Toggle button whose contain both hit-tests and, on a hit, swaps the shown image between the up
 * and reverse bitmaps.
 */
package com.velvaza.gameengine.ui.button;

import android.graphics.Bitmap;

public class CheckButton extends BaseButton {
	private Bitmap bmpReverse;
	private Bitmap bmpShow;

	public CheckButton(float x, float y, Bitmap bmpUp, Bitmap bmpReverse) {
		super(x, y, bmpUp);
		
		this.bmpReverse = bmpReverse;
		this.bmpShow = bmpUp;
	}
	
	public void setReverseImage(Bitmap bmpReverse){
		this.bmpReverse = bmpReverse;
	}
	
	@Override
	public boolean contain(float x, float y) {
		boolean isTouch;
		
		if (super.contain(x, y)) {
			// The images are compared by reference, so each hit flips from whichever image is
			// shown to the other one.
			if (this.bmpShow == super.bmpUp) {
				this.bmpShow = this.bmpReverse;
			} else {
				this.bmpShow = super.bmpUp;
			}
			isTouch = true;
		} else {
			isTouch = false;
		}
		
		return isTouch;
	}
}
