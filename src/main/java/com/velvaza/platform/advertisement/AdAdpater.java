/*
 * Lazily creates one shared adapter, which builds a single advertisement implementation once and
 * hands that same object to every caller.
 */
package com.velvaza.platform.advertisement;

/**
 * WiYun AD's adapter mode
 */
public class AdAdpater {

	private static AdAdpater instance;

	private IAdvertisement wiyunAd;
	private AdAdpater(){
		wiyunAd = new WiYunAd();
	}

	public static synchronized AdAdpater getInstance(){
		if(instance == null){
			instance = new AdAdpater();
		}
		return instance;
	}

	public IAdvertisement getAdvertisement(){
		return wiyunAd;
	}

}
