/*
 * Shows the fail animation that stands in for YangTuo when a word is lost in its second or third
 * path part, where YangTuo hides itself. A release touch in S_FAILWORD starts it once. updateView
 * then polls the running frame and, on the last one, moves gameManager.state to S_FAILFLASH,
 * posting a message each time so handleMessage redraws the image view.
 */
package com.velvaza.trueword.game.totalfail;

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

public class TotalFail extends ViewHandler implements IMemberView {
	private GameManager gameManager=null;
	private ImageView imgVwFail = null;
	public AnimationDrawable animation = null;
	
	/**
	 * Stops repeat release touches from restarting the animation; only setInitState clears it.
	 */
	private boolean isAnim = false;
	public TotalFail(GameManager gameScreen){
		gameManager=gameScreen;
		//获取背景对象  
		imgVwFail= (ImageView) ((Activity)gameManager.context).findViewById(R.id.failview);
		this.setImageView(imgVwFail);
	}
	public void setInitState() {
		isAnim = false;
		this.setUIVisible(false);
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_UP){
			switch(gameManager.state){
				case GameManager.S_FAILWORD:
					if(gameManager.yangTuo.curPart ==YangTuo.THREEPART ||gameManager.yangTuo.curPart ==YangTuo.TWOPART){
						if(!isAnim){
							isAnim = true;
							this.playFailFlash();
						}
					}
				break;				
			}
		}
		return false;
	}

	@Override
	public void reCycle() {

	}
	@Override
	public void updateView() {
		try {
			if (gameManager.yangTuo.curPart ==YangTuo.THREEPART ||gameManager.yangTuo.curPart ==YangTuo.TWOPART) {
				// The loop finds the index of the current frame; only the final index changes the
				// state, e.g. with 6 frames only i == 5 does.
				if (animation != null&&gameManager.state==GameManager.S_FAILWORD) {
					for (int i = 0; i < animation.getNumberOfFrames(); i++) {
						if (animation.getFrame(i) == animation.getCurrent()) {
							if (i == animation.getNumberOfFrames() - 1) {
								gameManager.state=GameManager.S_FAILFLASH;
								break;
							}
						}
					}
				}
			}
			
			sendMessage(obtainMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		imgVwFail.invalidate();
	}
	public void setAnim(int idAnim){
		try {
			imgVwFail.setBackgroundResource(idAnim);
			animation = (AnimationDrawable)imgVwFail.getBackground();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playFailFlash(){
		this.setUIVisible(true);
		// setAnim must run before start(), since it replaces animation with the drawable just set
		// as background.
		this.setAnim(R.anim.failflash);
		animation.start();
	}
}
