/*
 * Draws the bridge image for the word game and plays its fail animation. Touch-up events and the
 * periodic updateView call set currentState from the GameManager's error count, the HeXie frame
 * index and the YangTuo part, then post a message to this handler. handleMessage then maps
 * currentState to one of five bridge drawables on the handler's thread. In the fail state,
 * updateView watches the AnimationDrawable and moves the game to S_FAILFLASH once its last frame
 * is showing.
 */
package com.velvaza.trueword.game.bridge;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvaza.trueword.R;
import com.velvaza.trueword.ViewHandler;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.model.IMemberView;
import com.velvaza.trueword.game.yangtuo.YangTuo;

public class Bridge extends ViewHandler implements IMemberView
{
	private GameManager gameManager ;
	/**
	 * Frame code read by the next handleMessage; FRAME_00 matches no case there, so the fail
	 * animation set as the background is left in place instead of being replaced by a still image.
	 */
	private byte currentState ;
	private ImageView imgVwBridge ;
	/**
	 * Set by setAnim from the view background; it stays null until the fail animation first plays,
	 * which keeps updateView's last-frame check switched off.
	 */
	public AnimationDrawable animation ;  
		
	private static final byte FRAME_00 = 0 ;
	private static final byte FRAME_01 = 1 ;
	private static final byte FRAME_02 = 2 ;
	private static final byte FRAME_03 = 3 ;
	private static final byte FRAME_04 = 4 ;
	private static final byte FRAME_05 = 5 ;
	
	/**
	 * Latch so the fail animation starts only on the first qualifying touch of a round;
	 * setInitState clears it.
	 */
	private boolean isAnim ;
	
	public Bridge (GameManager gameScreen)
	{
		animation = null ;
		
		isAnim = false ;
		
		gameManager = gameScreen ;
		imgVwBridge = (ImageView) ((Activity) gameManager.context).findViewById(R.id.bridgeview) ;
		setImageView (imgVwBridge) ;
	}
	
	@Override
	public void setInitState ()
	{
		isAnim = false ;
		
		setUIVisible (true) ;
		currentState = FRAME_01 ;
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
		int eventAction = event.getAction () ;
        switch (eventAction) 
        {
	        case MotionEvent.ACTION_DOWN:
	        {
	        	break ;
	        }
	        case MotionEvent.ACTION_MOVE:
	        {
	        	break ;
	        }
	        case MotionEvent.ACTION_UP:
	        {
	        	switch (gameManager.state)
	        	{
		        	case GameManager.S_ERROR: 
		        	{
		        		// Shows the frame equal to the error count, e.g. two errors give FRAME_02;
		        		// updateView later moves it one step further.
		        		currentState = gameManager.wordView.curErrCount ;
		        		break ;
		        	}
		        	case GameManager.S_FAILWORD: 
		        	{
		        		if (gameManager.yangTuo.curPart == YangTuo.ONEPART && !isAnim)
		    			{
		        			isAnim = true ;
		        			currentState = FRAME_00 ;
		        			playBridgeFailFlash () ;
		    			}
		        		else if (gameManager.yangTuo.curPart == YangTuo.TWOPART 		||
		        				 gameManager.yangTuo.curPart == YangTuo.THREEPART 	 )
		        		{
		        			setUIVisible (false) ;
		        		}
		        		break ;
		        	}
	        	}
	        	break ;	
	        }
        }
		return (false) ;
	}

	@Override
	public void updateView() 
	{
		try
		{
			// With 1 to 4 errors, once HeXie's frameIndex equals 10 the bridge moves to the error
			// count plus one, e.g. three errors give FRAME_04 and so bridge_04.
			if (  gameManager.wordView.curErrCount > 0 && 
				  gameManager.wordView.curErrCount < 5 && gameManager.heXie.frameIndex == 10  )
				currentState = (byte) (gameManager.wordView.curErrCount + 1) ;
			
			// once the bridge fail animation reaches its last frame, advance the game state
			if (gameManager.state == GameManager.S_FAILWORD)
			{
				if (gameManager.yangTuo.curPart == YangTuo.ONEPART && animation != null)
				{
					// Finds the index of the showing frame by identity; only the last index
					// changes the game state, which ControlBar then reacts to by showing its
					// buttons.
					for (int i = 0 ; i < animation.getNumberOfFrames () ; i ++)
					{
						if (animation.getFrame (i) == animation.getCurrent() )
						{
							if (i == animation.getNumberOfFrames () - 1)
				        	{
								gameManager.state = GameManager.S_FAILFLASH ;
				        		break ;
				        	}
						}
					}
				}
			}
			// Posted on every tick, so the chosen drawable is re-applied on the handler's thread
			// even when currentState has not changed.
			sendMessage (obtainMessage ()) ;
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

	@Override
	public void handleMessage(Message msg) 
	{		
		// Locks the view so that other code locking the same view does not run during the
		// background swap.
		synchronized (imgVwBridge) 
		{			
			super.handleMessage(msg);
			switch (currentState)
			{
				case FRAME_01:
					imgVwBridge.setBackgroundResource (R.drawable.bridge_01) ;
					break ;
				case FRAME_02:
					imgVwBridge.setBackgroundResource (R.drawable.bridge_02) ;
					break ;
				case FRAME_03:
					imgVwBridge.setBackgroundResource (R.drawable.bridge_03) ;
					break ;
				case FRAME_04:
					imgVwBridge.setBackgroundResource (R.drawable.bridge_04) ;
					break ;
				case FRAME_05:
					imgVwBridge.setBackgroundResource (R.drawable.bridge_05) ;
					break ;
			}
			
			imgVwBridge.invalidate () ;
		}
	}

	public void setAnim (int idAnim)
	{
		try
		{
			// If the resource is not an AnimationDrawable, the exception is printed and animation
			// keeps its earlier value.
			imgVwBridge.setBackgroundResource (idAnim) ;
	        animation = (AnimationDrawable) imgVwBridge.getBackground () ;  	        
		}
		catch (Exception e)
		{
			e.printStackTrace() ;
		}
	}
	
	public void playBridgeFailFlash ()
	{		
		// Starts right after setAnim and relies on it having stored the drawable in animation.
		setAnim (R.anim.bridgefail) ;
		animation.start() ; 
	}
}
