/*
 * Plays the four HeXie error animations and reports which frame is showing. A touch-up in S_ERROR
 * picks an animation by the error count, sets its position and size from HeXieRes and starts it.
 * In the other listed states the view is hidden through setUIVisible. updateView stores the index
 * of the current frame in frameIndex, which Bridge reads to advance its own frame, and posts a
 * message that redraws the view.
 */
package com.velvaza.trueword.game.hexie;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.trueword.R;
import com.velvaza.trueword.SysResource;
import com.velvaza.trueword.ViewHandler;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.model.IMemberView;

public class HeXie extends ViewHandler implements IMemberView
{
	private GameManager gameManager ;
	/**
	 * Null until an animation is played and again after setInitState; while null, updateView
	 * leaves frameIndex unchanged, so it keeps its last value.
	 */
	public AnimationDrawable animation ;
	private ImageView imgVwHeXie ;
	/**
	 * Index of the frame now showing; Bridge compares it with 10 when it chooses its next image.
	 */
	public int frameIndex ;
	
	public HeXie (GameManager gameScreen)
	{
		animation = null ;
		
		gameManager = gameScreen ;
		imgVwHeXie = (ImageView) ((Activity) gameManager.context).findViewById (R.id.hexieview) ;
		setImageView (imgVwHeXie) ;
	}
	
	@Override
	public void setInitState ()
	{
		animation = null ;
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
		        	case GameManager.S_RESTART: 
		        	{	
		        		setUIVisible (false) ;
		        		break ;
		        	}
		        	case GameManager.S_ERROR: 
		        	{	
		        		// Error counts 1 to 4 map to right-up, right-down, left-up and left-down;
		        		// any other count plays nothing.
		        		switch (gameManager.wordView.curErrCount)
		        		{		        			
		        			case 1:
		        			{
		        				playRightupFlash () ;	
		        				break ;
		        			}
		        			case 2:
		        			{
		        				playRightdownFlash () ;
		        				break ;
		        			}
		        			case 3:
		        			{
		        				playLeftupFlash () ;
		        				break ;
		        			}
		        			case 4:
		        			{
		        				playLeftdownFlash () ;
		        				break ;
		        			}
		        		}		        		
		        		break ;
		        	}
		        	case GameManager.S_RIGHT: 
		        	{	
		        		setUIVisible (false) ;
		        		break ;
		        	}
		        	case GameManager.S_SUCWORD: 
		        	{	
		        		setUIVisible (false) ;
		        		break ;
		        	}
		        	case GameManager.S_SUCFLASH: 
		        	{	
		        		setUIVisible (false) ;
		        		break ;
		        	}
		        	case GameManager.S_FAILWORD: 
		        	{	
		        		setUIVisible (false) ;
		        		break ;
		        	}
		        	case GameManager.S_FAILFLASH: 
		        	{	
		        		setUIVisible (false) ;
		        		break ;
		        	}	
	        	}
	        	break ;	
	        }
        }
		return (false) ;
	}
	
	@Override
	public void reCycle() 
	{}
	
	@Override
	public void updateView() 
	{
		try
		{
			if (animation != null)
			{
				// Frames are matched by identity, so if one drawable appears twice, the first
				// index is the one stored.
				for (int i = 0 ; i < animation.getNumberOfFrames () ; i ++)
					if (animation.getFrame (i) == animation.getCurrent() )
					{
						frameIndex = i ;
						break ;
					}
			}
			sendMessage (obtainMessage ()) ;
		}
		catch (Exception e)
		{
			e.printStackTrace() ;	
		}
	}

	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		imgVwHeXie.invalidate () ;
	}

	public void setAnim (int idAnim)
	{
		try
		{
			imgVwHeXie.setBackgroundResource (idAnim) ;
	        // A failed cast is printed and the previous animation is kept, so the start call in
	        // the play methods then runs on that one.
	        animation = (AnimationDrawable) imgVwHeXie.getBackground () ;
		}
		catch (Exception e)
		{
			e.printStackTrace() ;
		}
	}
	
	public void playLeftupFlash ()
	{	
		setUIState (true, true) ;
		setAnim (R.anim.hexieleftup) ;
		// Left animations use entry 0 of HeXieRes and right ones entry 1; those entries are null
		// until loadStaticDatas has run.
		setLayoutSize (HeXieRes.getInstance ().mHeXiePoint [0], HeXieRes.getInstance ().mHeXieSize [0]) ;
		// Reset before start so that Bridge does not act on a frame index left over from the
		// previous animation.
		frameIndex = 0 ;
		animation.start() ; 
		isSoundEffectOn () ;
	}
	
	public void playLeftdownFlash ()
	{	
		setUIState (true, true) ;
		setAnim (R.anim.hexieleftdown) ;
		setLayoutSize (HeXieRes.getInstance ().mHeXiePoint [0], HeXieRes.getInstance ().mHeXieSize [0]) ;
		frameIndex = 0 ;
		animation.start() ; 
		isSoundEffectOn () ;
	}
	
	public void playRightupFlash ()
	{
		setUIState (true, true) ;
		setAnim (R.anim.hexierightup) ;
		setLayoutSize (HeXieRes.getInstance ().mHeXiePoint [1], HeXieRes.getInstance ().mHeXieSize [1]) ;
		frameIndex = 0 ;
		animation.start() ; 
		isSoundEffectOn () ;
	}
	
	public void playRightdownFlash ()
	{	
		setUIState (true, true) ;
		setAnim (R.anim.hexierightdown) ;
		setLayoutSize (HeXieRes.getInstance ().mHeXiePoint [1], HeXieRes.getInstance ().mHeXieSize [1]) ;
		frameIndex = 0 ;
		animation.start() ; 
		isSoundEffectOn () ;
	}
	
	public boolean isSoundEffectOn ()
	{
		// Reads the sound-effect switch from the app config and treats it as off when no value is
		// stored.
		return (SysResource.getInstance ().mAppCfg.getBoolean (SoundCfg.CFG_SOUND_SFX, false)) ;
	}
	
	public int getSoundEffectVolume ()
	{
		// The volume is 0 when the config has no stored value.
		return (SysResource.getInstance ().mAppCfg.getInt (SoundCfg.CFG_SOUND_SFXVOL, 0)) ;
	}
}
