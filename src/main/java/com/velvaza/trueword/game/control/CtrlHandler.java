/*
 * Applies the control bar's visibility and left-button image on the handler's thread, using two
 * flags that setUIVisible stores before posting an empty message.
 */
package com.velvaza.trueword.game.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velvaza.platform.advertisement.AdAdpater;
import com.velvaza.trueword.R;

public class CtrlHandler extends Handler
{
	private ControlBar controlBar ;
	private boolean isVisible ;
	/**
	 * True selects the rechoice image and false the replay image; it is read only while isVisible
	 * is true.
	 */
	private boolean isFailOrSuccess ;
	
	public CtrlHandler (ControlBar ctrlBar)
	{
		controlBar = ctrlBar ;
		isVisible = false ;
		isFailOrSuccess = false ;
	}
	
	public void setUIVisible (boolean visible, boolean failsuccess)
	{
		isVisible = visible ;
		isFailOrSuccess = failsuccess ;
		sendEmptyMessage (0);
	}
	
	@Override
	public void handleMessage (Message msg) 
	{
		if (isVisible)
		{
			controlBar.linearCtrl.setVisibility (View.VISIBLE) ;
			
			// Runs for every message while the bar is visible, so each ControlBar tick requests an
			// ad.
			AdAdpater.getInstance ().getAdvertisement ().requestAdViewId () ;
			
			if (isFailOrSuccess)
				controlBar.imgVwLeft.setBackgroundResource (R.drawable.bt_rechoice) ; 
			else
				controlBar.imgVwLeft.setBackgroundResource (R.drawable.bt_replay) ; 
		}
		else
		{			
			controlBar.linearCtrl.setVisibility (View.INVISIBLE) ;
		}
		
		controlBar.linearCtrl.postInvalidate () ;
		controlBar.imgVwLeft.postInvalidate () ;
		super.handleMessage (msg) ;
	}
}
