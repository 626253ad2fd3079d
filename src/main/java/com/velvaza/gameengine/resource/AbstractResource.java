package com.velvaza.gameengine.resource;

import android.content.Context;

/**
 * Base of the resource singletons that ResourceModel loads. ResourceModel runs convertCoordinate,
 * loadStaticDatas and loadResource in that order on its thread; setContext must come first.
 */
public abstract class AbstractResource {
	protected Context mContext;
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	public abstract void loadResource();
	public abstract void loadStaticDatas();
	public abstract void convertCoordinate();
	public abstract void freeResource();
}
