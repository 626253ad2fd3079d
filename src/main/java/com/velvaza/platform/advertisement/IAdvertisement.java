package com.velvaza.platform.advertisement;

import android.content.Context;

/**
 * Advertisement's interface
 */
public interface IAdvertisement {
	
	/**
	 * Adds an ad view to the LinearLayout with the given id in the Activity's content view.
	 */
	public void addAdViewById(Context context, int id, String key);
	public void setOnClickAdViewId(IAdOnClickListener adListener);
	public void requestAdViewId();
}
