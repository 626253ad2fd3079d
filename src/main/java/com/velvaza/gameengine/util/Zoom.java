/*
 * Rescales coordinates, sizes, rectangles, drawables and bitmaps that were laid out for one screen
 * size so they fit the current screen. Each shape has a Context form and a float form. The Context
 * form derives the scale as the current display dimension over the original one, and it needs an
 * Activity because it casts the context to one to reach the display. The float form takes the
 * scale directly. The Size, Point, Rect and array methods change the passed objects in place and
 * return those same objects, and results are truncated to int rather than rounded.
 */
package com.velvaza.gameengine.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Display;

import com.velvaza.gameengine.type.Size;
import com.velvaza.gameflow.model.DeviceProfile;

public class Zoom {

	/**
	 * Width
	 */
	public static int zoomWidth(Context context, int originScreenWidth, int detentionWidth) {
		// Example: a 480-pixel display and an origin width of 320 give a scale of 1.5, so 54
		// becomes 81. Because this is float division, an origin of 0 gives an infinite scale
		// instead of an exception.
		float zoomWidthScale = ( (float)((Activity)context).getWindowManager().getDefaultDisplay().getWidth() ) / originScreenWidth;
		return zoomWidth(zoomWidthScale, detentionWidth);
	}
	
	public static int zoomWidth(float zoomWidthScale, int detentionWidth) {
		// The cast drops the fraction: a scale of 0.7 times 3 is about 2.1 and becomes 2, and
		// negative results move toward zero.
		return (int)(detentionWidth * zoomWidthScale);
	}
	
	
	/**
	 * Height
	 */
	public static int zoomHeight(Context context, int originScreenHeight, int detentionHeight) {
		float zoomHeightScale = ( (float)((Activity)context).getWindowManager().getDefaultDisplay().getHeight() ) / originScreenHeight; 
		return zoomHeight(zoomHeightScale, detentionHeight);
	}
	
	public static int zoomHeight(float zoomHeightScale, int detentionHeight) {
		return (int) (detentionHeight * zoomHeightScale);
	}
	
	
	/**
	 * Size
	 */
	public static Size zoomSize(Context context, int originScreenWidth, int originScreenHeight, Size detentionSize) {
		// One display read serves both the width scale and the height scale.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		float zoomWidthScale = ( (float)display.getWidth() ) / originScreenWidth;
		float zoomHeightScale = ( (float)display.getHeight() ) / originScreenHeight; 
		return zoomSize(zoomWidthScale, zoomHeightScale, detentionSize);
	}
	
	public static Size zoomSize(float zoomWidthScale, float zoomHeightScale, Size detentionSize) {
		// Overwrites the fields of the caller's Size, so pass a copy to keep the original values.
		detentionSize.width = zoomWidth(zoomWidthScale, detentionSize.width);
		detentionSize.height = zoomHeight(zoomHeightScale, detentionSize.height);
		
		return detentionSize;
	}

	
	/**
	 * Size[]
	 */
	public static Size[] zoomSizeArray(Context context, int originScreenWidth, int originScreenHeight, Size[] detentionSize) {
		// Each element re-reads the display and recomputes both scales. The float form avoids that
		// by taking the scales from the caller.
		for(int i = 0; i < detentionSize.length; i++) {
			detentionSize[i] = zoomSize(context, originScreenWidth, originScreenHeight, detentionSize[i]);
		}

		return detentionSize;
	}
	
	public static Size[] zoomSizeArray(float zoomWidthScale, float zoomHeightScale, Size[] detentionSize) {
		for(int i = 0; i < detentionSize.length; i++) {
			detentionSize[i] = zoomSize(zoomWidthScale, zoomHeightScale, detentionSize[i]);
		}

		return detentionSize;
	}

	/**
	 * Point
	 */
	public static Point zoomPoint(Context context, int originScreenWidth, int originScreenHeight, Point detentionPoint) {
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		float zoomWidthScale = ( (float)display.getWidth() ) / originScreenWidth;
		float zoomHeightScale = ( (float)display.getHeight() ) / originScreenHeight; 
		return zoomPoint(zoomWidthScale, zoomHeightScale, detentionPoint);
	}
	
	public static Point zoomPoint(float zoomWidthScale, float zoomHeightScale, Point detentionPoint) {
		detentionPoint.x = zoomWidth(zoomWidthScale, detentionPoint.x);
		detentionPoint.y = zoomHeight(zoomHeightScale, detentionPoint.y);
		
		return detentionPoint;
	}
	
	
	
	public static Point[] zoomPointArray(Context context, int originScreenWidth, int originScreenHeight, Point[] detentionPoint) {
		// Like the Size array form, this recomputes the scales from the display for every point.
		for(int i = 0; i < detentionPoint.length; i++) {
			detentionPoint[i] = zoomPoint(context, originScreenWidth, originScreenHeight, detentionPoint[i]);
		}
		
		return detentionPoint;
	}
	
	public static Point[] zoomPointArray(float zoomWidthScale, float zoomHeightScale, Point[] detentionPoint) {
		for(int i = 0; i < detentionPoint.length; i++) {
			detentionPoint[i] = zoomPoint(zoomWidthScale, zoomHeightScale, detentionPoint[i]);
		}
		
		return detentionPoint;
	}
	
	
	/**
	 * Rect
	 */
	public static Rect zoomRect(Context context, int originScreenWidth, int originScreenHeight, Rect detentionRect) {
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		float zoomWidthScale = ( (float)display.getWidth() ) / originScreenWidth;
		float zoomHeightScale = ( (float)display.getHeight() ) / originScreenHeight;
		return zoomRect(zoomWidthScale, zoomHeightScale, detentionRect);
	}
	
	public static Rect zoomRect(float zoomWidthScale, float zoomHeightScale, Rect detentionRect) {
		// All four edges are scaled, so the rectangle's width and height scale too: with a scale
		// of 1.5, left 10 and right 30 become 15 and 45.
		detentionRect.left = zoomWidth(zoomWidthScale, detentionRect.left);
		detentionRect.top  = zoomHeight(zoomHeightScale, detentionRect.top);
		detentionRect.right = zoomWidth(zoomWidthScale, detentionRect.right);
		detentionRect.bottom = zoomHeight(zoomHeightScale, detentionRect.bottom);
		return detentionRect;
	}
	
	
	/**
	 * Rect[]
	 */
	public static Rect[] zoomRectArray(Context context, int originScreenWidth, int originScreenHeight, Rect[] detentionRect) {
		for(int i = 0; i < detentionRect.length; i++) {
			detentionRect[i] = zoomRect(context, originScreenWidth, originScreenHeight, detentionRect[i]);
		}
		
		return detentionRect;
	}
	

	public static Rect[] zoomRectArray(float zoomWidthScale, float zoomHeightScale, Rect[] detentionRect) {
		for(int i = 0; i < detentionRect.length; i++) {
			detentionRect[i] = zoomRect(zoomWidthScale, zoomHeightScale, detentionRect[i]);
		}
		
		return detentionRect;
	}

	
	/**
	 * Drawable
	 */
	public static Drawable zoomDrawable(Context context, int originScreenWidth, int originScreenHeight, Drawable detentionDrawable) {
		// setBounds applies the scaled Rect back. The Rect is a copy, since getBounds hands out the
		// drawable's own, and setBounds skips a change that it does not see.
		detentionDrawable.setBounds( zoomRect(context, originScreenWidth, originScreenHeight, detentionDrawable.copyBounds()) );
		
		return detentionDrawable;
	}
	
	public static Drawable zoomDrawable(float zoomWidthScale, float zoomHeightScale, Drawable detentionDrawable) {
		detentionDrawable.setBounds(zoomRect(zoomWidthScale, zoomHeightScale, detentionDrawable.copyBounds()));
		
		return detentionDrawable;
	}
	

	public static Bitmap zoomBitmap(Context context, int originScreenWidth, int originScreenHeight, Bitmap detentionBitmap) {
		Matrix mm = new Matrix();
		
		// Uniform scale based on the screen width only
		float modulus = ((float)DeviceProfile.getInstance().getScreenWidth() / originScreenWidth);
		// The screen width comes from DeviceProfile, so its initialize must already have run.
		// Before that the width is 0 and so is the scale. The context and originScreenHeight are
		// not read here.
		mm.postScale(modulus, modulus);
		return zoomBitmap(mm, detentionBitmap);
	}
	
	public static Bitmap zoomBitmap(Matrix mm, Bitmap detentionBitmap) {
		// Returns a new bitmap of the source's full area transformed by the matrix, and true asks
		// for filtering, which smooths the result when scaling. For an identity matrix on an
		// immutable source, Android may hand back the source object itself.
		return Bitmap.createBitmap(detentionBitmap, 0, 0, detentionBitmap.getWidth(), detentionBitmap.getHeight(),
				mm, true);
	}
	

}
