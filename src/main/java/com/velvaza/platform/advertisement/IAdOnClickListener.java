package com.velvaza.platform.advertisement;

/**
 * Ad events; type tells the placement apart: 1 top, 2 bottom, 3 by id.
 */
public interface IAdOnClickListener {
	public void onAdClicked(int type);
	public void onAdLoadFailed(int type);
	public void onAdLoaded(int type);
	public void onExitButtonClicked(int type);
}
