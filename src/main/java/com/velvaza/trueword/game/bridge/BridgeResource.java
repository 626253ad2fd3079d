/*
 * Lazily created singleton resource for the bridge whose load, static-data, coordinate and free
 * steps all do nothing; getInstance is synchronized so concurrent first calls share one instance.
 */
package com.velvaza.trueword.game.bridge;

import com.velvaza.gameengine.resource.AbstractResource;

public class BridgeResource extends AbstractResource
{
	private static BridgeResource mInstance = null ;
	
	private BridgeResource ()
	{}
	
	synchronized public static BridgeResource getInstance ()
	{
		if (mInstance == null)
			mInstance = new BridgeResource () ;
		
		return mInstance ;
	}
	
	@Override
	public void loadResource() 
	{}
		
	@Override
	public void loadStaticDatas() 
	{}

	@Override
	public void convertCoordinate() 
	{}

	@Override
	public void freeResource() 
	{}
}
