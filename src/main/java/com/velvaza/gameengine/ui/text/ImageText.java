package com.velvaza.gameengine.ui.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageText {
	
	/**
	 * Draws num as exactly size digit images, zero-padded on the left: 42 with size 4 draws 0042.
	 * A longer number keeps its last size digits: 12345 with size 4 draws 2345.
	 */
	public static void drawNum(Canvas canvas, Bitmap[] imgArr, int num, int x, int y, int size) {
		
		int i = 1;
		int k = 0;
		
		int[] number = new int[size];
		
		while ((num / i) > 0 && k < size) {
			number[k] = ((num / i) % 10);
			i *= 10;
			k += 1;
		}
		
		//draw number
		for(i = size - 1; i >= 0; i--) {
			canvas.drawBitmap(imgArr[number[i]], x, y, null);
			x += imgArr[number[i]].getWidth();
		}
		
	}
	
	
}
