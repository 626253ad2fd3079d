/*
 * Stand-in for the WiYun ad SDK's AdView (the SDK is served by no registry, and an ad service is
 * not rebuilt here). It keeps what its setters are given; requestAd writes its key to the log (tag
 * AdView) and reports a loaded ad to its listener without going over the network, and a click on
 * the view reports onAdClicked.
 */
package com.wiyun.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final int BANNER_HEIGHT_DP = 48;

	private String resId;
	private boolean showLoadingHint;
	private boolean goneIfFail;
	private int refreshInterval;
	private int textColor;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setClickable(true);
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public void setShowLoadingHint(boolean showLoadingHint) {
		this.showLoadingHint = showLoadingHint;
	}

	public void setGoneIfFail(boolean goneIfFail) {
		this.goneIfFail = goneIfFail;
	}

	public void setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		Log.i("AdView", "requestAd " + resId);
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (listener != null) {
			listener.onAdClicked();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	public interface AdListener {
		void onAdClicked();
		void onAdLoadFailed();
		void onAdLoaded();
		void onExitButtonClicked();
	}
}
