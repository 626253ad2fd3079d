/*
 * Places WiYun banner ad views into a caller's layout and relays their events to
 * IAdOnClickListener callbacks. Each of three slots (top, bottom, and one put into a LinearLayout
 * found by view id) keeps its own AdView field and callback field. A slot's add method must run
 * before its request or listener setter, because those check the view field and do nothing while
 * it is null. The inner listener classes read the outer callback fields when an event arrives, so
 * a callback set later is used for later events.
 */
package com.velvaza.platform.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wiyun.ad.AdView;
import com.wiyun.ad.AdView.AdListener;

/**
 * WiYun AD
 */
public class WiYunAd implements IAdvertisement {

	// ad key
	public static final String KEY_ADVIEW_GAME	= "YOUR_WIYUN_AD_ID_GAME";
	public static final String KEY_ADVIEW_SETTING= "YOUR_WIYUN_AD_ID_SETTING";
	public static final String KEY_ADVIEW_UNLOCK= "YOUR_WIYUN_AD_ID_UNLOCK";
	
	//ad view
	private AdView adViewTop;
	private AdView adViewBottom;
	private AdView adViewId;
	
	//listener
	private IAdOnClickListener adListenerTop;
	private IAdOnClickListener adListenerBottom;
	private IAdOnClickListener adListenerId;
	
	/**
	 * Given to both banners, but addView with lPTop or lPBottom then sets the view's params to the
	 * positioned ones.
	 */
	private RelativeLayout.LayoutParams paramsView;
	private RelativeLayout.LayoutParams lPTop;
	private RelativeLayout.LayoutParams lPBottom;
	
	/**
	 * Top and bottom banners fill the width. Two rule sets pin a banner to the parent's top or
	 * bottom, and those rules only take effect when the parent is a RelativeLayout.
	 */
	public WiYunAd(){
		paramsView = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lPTop = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lPTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		lPBottom = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lPBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	/**
	 * Calling this again replaces adViewBottom with a new view, while the earlier view stays in
	 * its parent and no longer gets requests or listeners from this class.
	 */
	public void addBottomAdView(Context context, ViewGroup viewParent, String key) {
		adViewBottom = new AdView(context);
		adViewBottom.setLayoutParams(paramsView);
		adViewBottom.setResId(key);
		adViewBottom.setShowLoadingHint(true);
		adViewBottom.setGoneIfFail(true);
		adViewBottom.setRefreshInterval(60);
		adViewBottom.setTextColor(0xffd35593);
		adViewBottom.setBackgroundColor(0xff124e33);
		viewParent.addView(adViewBottom, lPBottom);
	}

	/**
	 * Same setup as the bottom banner, except the view is pinned to the parent's top through
	 * lPTop.
	 */
	public void addTopAdView(Context context, ViewGroup viewParent, String key) {

		adViewTop = new AdView(context);
		adViewTop.setLayoutParams(paramsView);
		adViewTop.setResId(key);
		adViewTop.setShowLoadingHint(true);
		adViewTop.setGoneIfFail(true);
		adViewTop.setRefreshInterval(60);
		adViewTop.setTextColor(0xffd35593);
		adViewTop.setBackgroundColor(0xff124e33);
		viewParent.addView(adViewTop, lPTop);
	}
	
	/**
	 * The context must be an Activity and id must name a LinearLayout, or a cast throws
	 * ClassCastException; an id not in the layout gives null and addView throws
	 * NullPointerException.
	 */
	public void addAdViewById(Context context,int id,String key){
		LinearLayout viewParent = (LinearLayout) ((Activity)context).findViewById(id);
		adViewId = new AdView(context);
		adViewId.setRefreshInterval(60);
		adViewId.setResId(key);
		// Built fresh on each call because the parent is a LinearLayout, which does not use the
		// shared RelativeLayout params.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		viewParent.addView(adViewId, params);
	}

	/**
	 * Does nothing until addBottomAdView has created the view.
	 */
	public void requestBottomAdView() {
		if(adViewBottom!=null){
			adViewBottom.requestAd();
		}
	}

	public void requestTopAdView() {
		if(adViewTop!=null){
			adViewTop.requestAd();
		}
	}

	public void requestAdViewId() {
		if(adViewId!=null){
			adViewId.requestAd();
		}
		
	}

	/**
	 * The callback is stored only when the top view exists, so calling this before addTopAdView
	 * discards adListener.
	 */
	public void setOnClickTopAdView(IAdOnClickListener adListener) {
		if(adViewTop!=null){
			AdTopListener adTop = new AdTopListener();
			adViewTop.setListener(adTop);
			adListenerTop = adListener;
		}
		
	}

	/**
	 * As with the top slot, the callback is dropped if addBottomAdView has not run yet.
	 */
	public void setOnClickBottomAdView(IAdOnClickListener adListener) {
		if(adViewBottom!=null){
			AdBottomListener adTop = new AdBottomListener();
			adViewBottom.setListener(adTop);
			adListenerBottom = adListener;
		}
	}
	
	/**
	 * Needs addAdViewById to have run first, or adListener is discarded.
	 */
	public void setOnClickAdViewId(IAdOnClickListener adListener) {
		if(adViewId!=null){
			AdIdListener adTop = new AdIdListener();
			adViewId.setListener(adTop);
			adListenerId = adListener;
		}
	}
	

	// forwards top ad events with type 1
	public class AdTopListener implements AdListener {

		@Override
		public void onAdClicked() {
			// The null check lets the inner listener run safely when the setter was passed a null
			// callback.
			if(adListenerTop!=null){
				adListenerTop.onAdClicked(1);
			}

		}

		@Override
		public void onAdLoadFailed() {
			if(adListenerTop!=null){
				adListenerTop.onAdLoadFailed(1);
			}
		}

		@Override
		public void onAdLoaded() {
			if(adListenerTop!=null){
				adListenerTop.onAdLoaded(1);
			}
		}

		@Override
		public void onExitButtonClicked() {
			if(adListenerTop!=null){
				adListenerTop.onExitButtonClicked(1);
			}
		}
	}

	// forwards bottom ad events with type 2
	public class AdBottomListener implements AdListener {

		@Override
		public void onAdClicked() {
			if(adListenerBottom!=null){
				adListenerBottom.onAdClicked(2);
			}

		}

		@Override
		public void onAdLoadFailed() {
			if(adListenerBottom!=null){
				adListenerBottom.onAdLoadFailed(2);
			}
		}

		@Override
		public void onAdLoaded() {
			if(adListenerBottom!=null){
				adListenerBottom.onAdLoaded(2);
			}
		}

		@Override
		public void onExitButtonClicked() {
			if(adListenerBottom!=null){
				adListenerBottom.onExitButtonClicked(2);
			}
		}
	}

	// forwards events of the ad placed by id with type 3
	public class AdIdListener implements AdListener {

		@Override
		public void onAdClicked() {
			if(adListenerId!=null){
				adListenerId.onAdClicked(3);
			}

		}

		@Override
		public void onAdLoadFailed() {
			if(adListenerId!=null){
				adListenerId.onAdLoadFailed(3);
			}
		}

		@Override
		public void onAdLoaded() {
			if(adListenerId!=null){
				adListenerId.onAdLoaded(3);
			}
		}

		@Override
		public void onExitButtonClicked() {
			if(adListenerId!=null){
				adListenerId.onExitButtonClicked(3);
			}
		}
	}

}
