/*
 * Button base holding a position and an up image; contain hit-tests the image's box with strict
 * bounds, so edge pixels miss.
 */
package com.velvaza.gameengine.ui.button;

import android.graphics.Bitmap;

public class BaseButton {
	protected float x;
	protected float y;
	protected Bitmap bmpUp;
	
	public BaseButton(float x, float y, Bitmap bmpUp) {
		this.x = x;
		this.y = y;
		this.bmpUp = bmpUp;
	}
	
	public boolean contain(float x, float y) {
		if( (this.x<x)&&(x<this.x + bmpUp.getWidth())
				&&(this.y<y)&&(y<this.y + bmpUp.getHeight()) ){
			return true;
		} else {
			return false;
		}
	}
}
