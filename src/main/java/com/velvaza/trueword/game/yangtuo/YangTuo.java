/*
 * Moves and animates a figure along a three-part path, one step per correct stroke, and plays
 * error, success and fail animations on it. setInitState splits the word's stroke count over the
 * parts and works out a per-step offset for each. Release touches then pick an animation from
 * gameManager.state. updateView polls the running animation and, on each new frame, shifts or
 * resizes the view by frameOffset or a table rectangle; on the success animation's last frame it
 * sets S_SUCFLASH. playType and randomLoc let an error animation start from where walking stopped
 * and let walking reload its own animation afterwards.
 */
package com.velvaza.trueword.game.yangtuo;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.R;
import com.velvaza.trueword.ViewHandler;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.model.IMemberView;

public class YangTuo extends ViewHandler implements IMemberView {

	public final static byte TYPE_WALK = 1;
	public final static byte TYPE_RANDOM = 2;
	public final static byte TYPE_INTODOOR = 3;
	public final static byte TYPE_ONEFAIL = 4;
	
	public final static byte ONEPART = 1;
	public final static byte TWOPART = 2;
	public final static byte THREEPART = 3;
	public final static byte SUCPART = 4;
	public final static byte FAILPART = 5;
	/**
	 * Which of the three path parts the figure is on; TotalFail reads it to decide which fail
	 * animation plays.
	 */
	public byte curPart;

	private GameManager gameManager = null;
	private ImageView imgVwYang = null;
	public AnimationDrawable animYang = null;

	private boolean isAnim = false;
	/**
	 * Per-part step as x and y: the distance between that part's two path corners divided by its
	 * stroke count.
	 */
	private int[][] strokeOffset = new int[][] { 
			new int[2],
			new int[2],
			new int[2]
			};

	/**
	 * Added to left and top on each new frame in updateView.
	 */
	private int[] frameOffset = new int[2];
	/**
	 * Left and top saved when an error interrupts walking; error placement is made relative to it.
	 */
	private int[] randomLoc = new int[2];
	private int[] strokeCount = new int[3];
	/**
	 * Steps taken in the current part; reset to 0 on each part change.
	 */
	public byte playTimes;
	private byte playType;
	/**
	 * Index of the last frame updateView acted on, so a frame is handled once however often it is
	 * polled.
	 */
	private int frameIndex;

	public YangTuo(GameManager gameScreen) {
		gameManager = gameScreen;
		// 获取背景对象
		imgVwYang = (ImageView) ((Activity) gameManager.context)
				.findViewById(R.id.yangtuoview);
		this.setImageView(imgVwYang);
	}

	public void setInitState() {
		isAnim = false;
		//笔顺个数分3段 均衡分配
		strokeCount[0] = (gameManager.wordMag.getSequenceCount()-1)/2;
		strokeCount[1] = 1;
		strokeCount[2] = gameManager.wordMag.getSequenceCount() - strokeCount[0]-1;
		// 分三段的点坐标
		// A word of one or two strokes leaves a segment with no strokes, whose step is never taken.
		strokeOffset[0][0] = (YangTuoRes.getInstance().pathRect[1].left
				- YangTuoRes.getInstance().pathRect[0].left)
				/ Math.max(strokeCount[0], 1);

		strokeOffset[0][1] = (YangTuoRes.getInstance().pathRect[1].top
				- YangTuoRes.getInstance().pathRect[0].top)
				/ Math.max(strokeCount[0], 1);
		
		// strokeCount[1] is always 1, so this is the whole distance between the second and third
		// corners.
		strokeOffset[1][0] = (YangTuoRes.getInstance().pathRect[2].left
				- YangTuoRes.getInstance().pathRect[1].left)
				/ strokeCount[1];

		strokeOffset[1][1] = (YangTuoRes.getInstance().pathRect[2].top
				- YangTuoRes.getInstance().pathRect[1].top)
				/ strokeCount[1];
		
		strokeOffset[2][0] = (YangTuoRes.getInstance().pathRect[3].left
				- YangTuoRes.getInstance().pathRect[2].left)
				/ Math.max(strokeCount[2], 1);

		strokeOffset[2][1] = (YangTuoRes.getInstance().pathRect[3].top
				- YangTuoRes.getInstance().pathRect[2].top)
				/ Math.max(strokeCount[2], 1);
		
		this.curPart = ONEPART;
		this.playTimes = 0;
		this.playType = TYPE_WALK;
		
	    this.setAnim(R.anim.yangwalkone);
	    this.setUIState(true, true);
	    
		// Places the figure at the first corner; with playTimes 0 the offset adds nothing.
		this.setWalkFlash(R.anim.yangwalkone, 
				this.playTimes, 
				YangTuoRes.getInstance().pathRect[0], 
				this.strokeOffset[0]
				);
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

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (gameManager.state) {
			case GameManager.S_ERROR:
				this.playRandomFlash();
				break;
			case GameManager.S_RIGHT:
				this.playWalkFlash();	
				break;
			case GameManager.S_SUCWORD:
				if (!isAnim) {
					isAnim = true;
					this.playIntoDoorFlash();
				}

				break;
			case GameManager.S_FAILWORD:
				// In the first part the figure plays its own fail animation; in later parts it
				// hides and TotalFail plays instead.
				if (curPart == YangTuo.ONEPART) {
					if (!isAnim) {
						isAnim = true;
						this.playFailFlash();
					}
				}
				else if (curPart == YangTuo.TWOPART||curPart == YangTuo.THREEPART) {
					this.setUIVisible(false);
				}
				break;
			}
		}
		return false;
	}

	@Override
	public void reCycle() {

	}

	public void updateView() {
		try {
			if (animYang!=null) {

				for (int i = 0; i < animYang.getNumberOfFrames(); i++) {
					if (animYang.getFrame(i) == animYang.getCurrent()) {
						///防止在同一帧循环
						if(i!=this.frameIndex){
							switch(gameManager.state){
							case GameManager.S_ERROR:
								switch(curPart){
								// Shifts by frameOffset, which is zero after an error interrupts
								// walking, and passes that part's randomRect right and bottom as
								// the last two arguments.
								case ONEPART:
									this.setLayoutSize(
											this.getLeft()+frameOffset[0],
											this.getTop()+frameOffset[1],
											YangTuoRes.getInstance().randomRect[0].right,
											YangTuoRes.getInstance().randomRect[0].bottom
											);
									break;
								case TWOPART:
									this.setLayoutSize(
											this.getLeft()+frameOffset[0],
											this.getTop()+frameOffset[1],
											YangTuoRes.getInstance().randomRect[1].right,
											YangTuoRes.getInstance().randomRect[1].bottom
											);
									break;
								case THREEPART:
									this.setLayoutSize(
											this.getLeft()+frameOffset[0],
											this.getTop()+frameOffset[1],
											YangTuoRes.getInstance().randomRect[2].right,
											YangTuoRes.getInstance().randomRect[2].bottom
											);
									break;
								}
								break;							
							case GameManager.S_RIGHT:
								//逐帧调整
								this.setLayoutSize(
										this.getLeft()+frameOffset[0],
										this.getTop()+frameOffset[1],
										this.getWidth(),
										this.getHeight()
										);
								break;
							case GameManager.S_SUCWORD:
								// The last frame only changes the state. Every earlier frame i is
								// placed at intoDoorRect[i], so that table needs an entry for each
								// frame but the last.
								if (i == animYang.getNumberOfFrames() - 1) {
									gameManager.state = GameManager.S_SUCFLASH;
								} else {
									this.setLayoutSize(
											YangTuoRes.getInstance().intoDoorRect[i].left,
											YangTuoRes.getInstance().intoDoorRect[i].top,
											YangTuoRes.getInstance().intoDoorRect[i].right, 
											YangTuoRes.getInstance().intoDoorRect[i].bottom
											);
								}
							break;
							case GameManager.S_FAILWORD:
								if(curPart ==YangTuo.ONEPART){
									// Each fail frame but the last shifts by the (20, 2) set in
									// playFailFlash.
									if (i != animYang.getNumberOfFrames() - 1) {
										this.setLayoutSize(
												this.getLeft()+frameOffset[0],
												this.getTop()+frameOffset[1]
												,
												YangTuoRes.getInstance().failSize.width,
												YangTuoRes.getInstance().failSize.height
												);
									} 
								}
							break;
							}
							this.frameIndex=i;
						}
					}
				}
				// Posted on every poll while an animation is set, so the image view is redrawn
				// through handleMessage.
				sendMessage(obtainMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		imgVwYang.invalidate();
	}

	public static void convertPosition(int canvasWidth, int canvasHeight) {
	}
	public void setAnim(int idAnim){
		try {
			imgVwYang.setBackgroundResource(idAnim);
			animYang = (AnimationDrawable)imgVwYang.getBackground();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setOffset(int offX,int offY){
		frameOffset[0] = offX;
		frameOffset[1] = offY;
	}
	public void setWalkFlash(int idAnim,int playTimes,
			Rect rect,int[] mStrokeOffset){
		try {
			// Only when returning from an error animation is the walk animation reloaded; during
			// plain walking the current one is kept.
			switch(this.playType){
			case TYPE_RANDOM:
				this.playType = TYPE_WALK;
				this.setAnim(idAnim);				
				break;
			}
			// A quarter of the step per frame change, e.g. a step of (-40, 12) gives (-10, 3).
			this.setOffset(mStrokeOffset[0] / 4, mStrokeOffset[1] / 4);
			// Start of step playTimes along the part, e.g. the corner plus two steps for playTimes
			// 2.
			this.setLayoutSize(
				rect.left+ mStrokeOffset[0] * playTimes,
				rect.top+ mStrokeOffset[1] * playTimes,
				rect.right,
				rect.bottom
				);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setRandomFlash(){
		try {
			switch(this.playType){
			// Only the first error after walking records the position. Repeated errors keep it, so
			// each error animation is placed from the same spot.
			case TYPE_WALK:
				this.playType = TYPE_RANDOM;
				this.randomLoc[0] = imgVwYang.getLeft();
				this.randomLoc[1] = imgVwYang.getTop();
				this.setOffset(0, 0);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playWalkFlash(){
		try {
			// The part checks fall through: on reaching a part's count the next part starts in the
			// same call with playTimes 0 and takes its first step. Tracing 5 strokes split 2, 1,
			// 2: calls with playTimes 0 and 1 walk part one, the third call switches and walks
			// part two, the fourth switches and walks part three at step 0, and the fifth walks
			// part three at step 1.
			if(curPart == YangTuo.ONEPART){
				if(playTimes == strokeCount[0]){
					//***************进入第二阶段******************//
					curPart = YangTuo.TWOPART;
					this.playTimes = 0;
					this.setAnim(R.anim.yangwalktwo);
				}else{
					this.setWalkFlash(R.anim.yangwalkone, this.playTimes, 
							YangTuoRes.getInstance().pathRect[0], strokeOffset[0]);
				}
			}
			if(curPart == YangTuo.TWOPART){
				if(playTimes == strokeCount[1]){
					//***************进入第三阶段******************//
					curPart = YangTuo.THREEPART;
					this.playTimes = 0;
					this.setAnim(R.anim.yangwalkthree);
				}else{
					this.setWalkFlash(R.anim.yangwalktwo, this.playTimes, 
							YangTuoRes.getInstance().pathRect[1], strokeOffset[1]);
				}
			}
			if(curPart == YangTuo.THREEPART){
				// Past the last step no new placement is made, but the walk animation still
				// restarts below.
				if(playTimes < strokeCount[2]){
					this.setWalkFlash(R.anim.yangwalkthree, this.playTimes, 
							YangTuoRes.getInstance().pathRect[2], strokeOffset[2]);
				}
			}
			this.playTimes++;
			
			// start() has no effect on a running AnimationDrawable, so it is stopped first to
			// replay from frame 0, matching the reset frameIndex.
			if (animYang.isRunning()) {
				animYang.stop();
			}
			this.frameIndex = 0;
			animYang.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playRandomFlash(){
		int rnd = 0;
		switch(curPart){
		case ONEPART:
			this.setRandomFlash();
			// Cases 0 to 2 each pick one of the part-one error animations.
			rnd = AppResource.getInstance().getRandom(0, 3);
			switch (rnd) {
			case 0:
				this.setAnim(R.anim.yangrdmone01);
				break;
			case 1:
				this.setAnim(R.anim.yangrdmone02);
				break;
			case 2:
				this.setAnim(R.anim.yangrdmone03);
			}
			// Placed at randomRect's left and top added to the saved walking position, with its
			// right and bottom passed as the last two arguments.
			this.setLayoutSize(
					this.randomLoc[0]+YangTuoRes.getInstance().randomRect[0].left,
					this.randomLoc[1]+YangTuoRes.getInstance().randomRect[0].top,
					YangTuoRes.getInstance().randomRect[0].right,
					YangTuoRes.getInstance().randomRect[0].bottom
					);
			break;
		case TWOPART:
			this.setRandomFlash();
			this.setAnim(R.anim.yangrdmtwo01);
			this.setLayoutSize(
					this.randomLoc[0]+YangTuoRes.getInstance().randomRect[1].left,
					this.randomLoc[1]+YangTuoRes.getInstance().randomRect[1].top,
					YangTuoRes.getInstance().randomRect[1].right,
					YangTuoRes.getInstance().randomRect[1].bottom
					);
			break;
		case THREEPART:
			this.setRandomFlash();
			rnd = AppResource.getInstance().getRandom(0, 2);
			switch (rnd) {
			case 0:
				this.setAnim(R.anim.yangrdmthree01);
				break;
			case 1:
				this.setAnim(R.anim.yangrdmthree02);
				break;
			}
			this.setRandomFlash();
			this.setOffset(0, 0);
			this.setLayoutSize(
					this.randomLoc[0]+YangTuoRes.getInstance().randomRect[2].left,
					this.randomLoc[1]+YangTuoRes.getInstance().randomRect[2].top,
					YangTuoRes.getInstance().randomRect[2].right,
					YangTuoRes.getInstance().randomRect[2].bottom
					);
			break;
		}
		if (animYang.isRunning()) {
			animYang.stop();
		}
		this.frameIndex = 0;
		animYang.start();
	}
	public void playIntoDoorFlash(){
		this.setAnim(R.anim.yangintodoor);
		// Frame 0 is placed here because updateView only handles the frames after it.
		this.setLayoutSize(
				YangTuoRes.getInstance().intoDoorRect[0].left,
				YangTuoRes.getInstance().intoDoorRect[0].top,
				YangTuoRes.getInstance().intoDoorRect[0].right, 
				YangTuoRes.getInstance().intoDoorRect[0].bottom
				);
		this.setOffset(0,0);
		this.frameIndex = 0;
		animYang.start();
	}
	public void playFailFlash(){
		this.setAnim(R.anim.yangfail);
		this.setLayoutSize(
				this.getLeft(), 
				this.getTop(),
				YangTuoRes.getInstance().failSize.width,
				YangTuoRes.getInstance().failSize.height
				);
		// Each later frame moves 20 right and 2 down in updateView, while the size stays at the
		// failSize set above.
		this.setOffset(20,2);
		this.frameIndex = 0;
		animYang.start();
	}
}
