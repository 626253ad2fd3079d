/*
 * Holds the device's screen size and its scale against a 320x480 design layout, shared as one
 * lazily created instance. initialize must run with an Activity before the getters are read. Until
 * then the sizes and scales are 0 and the matrix is null.
 */
package com.velvaza.gameflow.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;

public class DeviceProfile {
	public final static int DEFAULT_WIDTH = 320;
	public final static int DEFAULT_HEIGHT = 480;
	
	/**
	 * instance of Singleton
	 */
	private static DeviceProfile instance; 

	public static DeviceProfile getInstance() {
		if (instance == null)
			instance = new DeviceProfile();
		
		return instance;	
	}

	/**
	 * private variable
	 */
	private Matrix screenMatrix;
	
	private int deviceWidth;
	private int deviceHeight;
	
	private float widthScale;
	private float heightScale;
	
	/**
	 * Initialization
	 */
	private DeviceProfile()						{}
	
	public void initialize(Context context) {
		deviceWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		deviceHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		
		// Example: a 480x800 screen gives widthScale 1.5 and heightScale about 1.667. The matrix
		// built below then stretches unevenly whenever the aspect ratio differs from 2:3.
		widthScale = (deviceWidth * 1.0f / DEFAULT_WIDTH);
		heightScale = (deviceHeight * 1.0f / DEFAULT_HEIGHT);
		
		screenMatrix = new Matrix();
		screenMatrix.reset();
		screenMatrix.postScale(widthScale, heightScale);
	}
	
	/**
	 * getters
	 */
	public Matrix getScreenMatrix()			{ return screenMatrix; }
	public int getScreenWidth() 			{ return deviceWidth; }
	public int getScreenHeight()			{ return deviceHeight; }
	
	public float getWidthScale() 			{ return widthScale; }
	public float getHeightScale()			{ return heightScale; }

	/**
	 * Public method area 
	 */
	public boolean isZoom() {
		// True when either side differs from the design size.
		return (deviceWidth != DEFAULT_WIDTH) || (deviceHeight != DEFAULT_HEIGHT);
	}
}
