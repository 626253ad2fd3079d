/*
 * Lazily creates one shared adapter, which builds a WiYunPlatform and returns that same object
 * from every getPlatform call.
 */
package com.velvaza.platform.game;

/**
 * WiYun platform's adapter mode
 */
public class PlatformAdpater {

	private static PlatformAdpater instance;

	private IPlatform wiyunPlatform;
	private PlatformAdpater(){
		wiyunPlatform = new WiYunPlatform();
	}

	public static synchronized PlatformAdpater getInstance(){
		if(instance == null){
			instance = new PlatformAdpater();
		}
		return instance;
	}

	public IPlatform getPlatform(){
		return wiyunPlatform;
	}

}
