/*
 * Runs the control bar with a left and a right button, shown after a word round ends. updateView
 * watches GameManager.state: on the first tick in S_SUCFLASH or S_FAILFLASH it asks CtrlHandler to
 * show the bar with a rechoice or replay image. onClick then sends the left button to reChoiceWord
 * or rePlayWord and the right button to openUnLock. Boolean latches make each of these steps fire
 * once until setInitState resets them.
 */
package com.velvaza.trueword.game.control;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvaza.platform.advertisement.AdAdpater;
import com.velvaza.trueword.R;
import com.velvaza.trueword.game.achievement.AchiAdv;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.model.IMemberView;

public class ControlBar implements IMemberView, View.OnClickListener
{
	private GameManager gameManager ;
	public LinearLayout linearCtrl ;
	public ImageView imgVwLeft ;
	public ImageView imgVwRight ;
	
	private CtrlHandler handlerUI ;
	private boolean isVisCtrl ;
	/**
	 * Set on the first accepted left click so that repeated taps call the GameManager only once
	 * per round.
	 */
	private boolean isSelLeft ;
	public boolean isSelRight ;
	
	public ControlBar (GameManager gameMager)
	{
		isVisCtrl = false ;
		isSelLeft = false ;
		isSelRight = false ;
		
		gameManager = gameMager ;
		linearCtrl = (LinearLayout) ((Activity) gameManager.context).findViewById (R.id.control) ;
		imgVwLeft = (ImageView) ((Activity) gameManager.context).findViewById (R.id.leftbutton) ;
		imgVwRight = (ImageView) ((Activity) gameManager.context).findViewById (R.id.rightbutton) ;
		
		handlerUI = new CtrlHandler (this) ;
		
		imgVwLeft.setOnClickListener (this) ;
		imgVwRight.setOnClickListener (this) ;
		
		// Registers the ad view inside the ad_container layout and then the click handler for that
		// ad.
		AdAdpater.getInstance ().getAdvertisement ().addAdViewById (gameManager.context, R.id.ad_container, "YOUR_AD_UNIT_ID") ;
		AdAdpater.getInstance ().getAdvertisement ().setOnClickAdViewId (new AchiAdv ()) ;
	}
	
	@Override
	public void setInitState ()
	{
		handlerUI.setUIVisible (false, false) ;
		
		isVisCtrl = false ;
		isSelLeft = false ;
		isSelRight = false ;
	}

	@Override
	public boolean onKeyDown(int keyCode) 
	{
		return (false) ;
	}

	@Override
	public boolean onKeyUp(int keyCode) 
	{		
		return (false) ;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		return (false) ;
	}
	
	@Override
	public void onClick(View clickView) 
	{
    	switch (clickView.getId ())
    	{
	    	case R.id.leftbutton:
	    	{
	    		// Clicks in any other state, or while the button is hidden, are ignored without
	    		// setting the latch.
	    		if (imgVwLeft.getVisibility () == View.VISIBLE && !isSelLeft)
	    			switch (gameManager.state)
	            	{
		            	case GameManager.S_SUCFLASH:
		            	{
		            		isSelLeft = true ;
		            		gameManager.reChoiceWord () ;
			            	break ;
		            	}
		            	case GameManager.S_FAILFLASH:
		            	{
		            		isSelLeft = true ;
		            		gameManager.rePlayWord () ;
			            	break ;
		            	}
	            	}
	    		break ;
	    	}
	    	case R.id.rightbutton:
	    	{
	    		if (!isSelRight)
	    		{
	    			isSelRight = true ;
	    			gameManager.gameActivity.openUnLock () ;
	    		}
	    		break ;
	    	}
    	}
	}
	
	@Override
	public void updateView() 
	{
		try
		{
			// Success shows the bar with the rechoice image and checks whether all words are
			// unlocked; isVisCtrl keeps this to the first tick of the state.
			if (gameManager.state == GameManager.S_SUCFLASH && !isVisCtrl)
			{
				isVisCtrl = true ;
				handlerUI.setUIVisible (true, true) ;
				gameManager.wordMag.checkIsAllUnLock () ;
			}
			if (gameManager.state == GameManager.S_FAILFLASH && !isVisCtrl)
			{
				isVisCtrl = true ;
				handlerUI.setUIVisible (true, false) ;
			}
			
			// Sent on every tick, so the handler re-applies the last visibility and, while the bar
			// is visible, requests an ad again.
			handlerUI.sendMessage (handlerUI.obtainMessage ()) ;
		}
		catch (Exception e)
		{
			e.printStackTrace() ;	
		}
	}

	@Override
	public void reCycle() 
	{				
	}

}
