/*
 * Holds, as a lazily created singleton, two positions and two sizes for the HeXie animations,
 * scaled to the device. loadStaticDatas fills in base values and replaces each array with the one
 * Zoom returns for the DeviceProfile width and height scales; until it runs, all entries are null.
 */
package com.velvaza.trueword.game.hexie;

import android.graphics.Point;

import com.velvaza.gameengine.resource.AbstractResource;
import com.velvaza.gameengine.type.Size;
import com.velvaza.gameengine.util.Zoom;
import com.velvaza.gameflow.model.DeviceProfile;

public class HeXieRes extends AbstractResource
{
	private static HeXieRes mInstance = null ;
	
	public Point mHeXiePoint[] ;
	public Size mHeXieSize[] ;
	
	private HeXieRes ()
	{
		mHeXiePoint = new Point [2] ;
		mHeXieSize = new Size [2] ;
	}
	
	synchronized public static HeXieRes getInstance ()
	{
		if (mInstance == null)
			mInstance = new HeXieRes () ;
		
		return mInstance ;
	}
	
	@Override
	public void loadResource() 
	{}
		
	@Override
	public void loadStaticDatas() 
	{
		mHeXiePoint [0] = new Point (6, 257) ;
		mHeXiePoint [1] = new Point (175, 260) ;		
		// Index 0 serves the left animations and index 1 the right ones; the array returned by
		// Zoom replaces the one built in the constructor.
		mHeXiePoint = Zoom.zoomPointArray (DeviceProfile.getInstance ().getWidthScale () , 
													 DeviceProfile.getInstance ().getHeightScale (), mHeXiePoint);

		mHeXieSize [0] = new Size (139, 98) ;
		mHeXieSize [1] = new Size (135, 124) ;
		mHeXieSize = Zoom.zoomSizeArray (DeviceProfile.getInstance ().getWidthScale () , 
												  DeviceProfile.getInstance ().getHeightScale (), mHeXieSize);
	}

	@Override
	public void convertCoordinate() 
	{}

	@Override
	public void freeResource() 
	{}
}
