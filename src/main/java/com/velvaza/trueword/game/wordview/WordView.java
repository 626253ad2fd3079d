/*
 * Draws the unlock counter, the stroke bitmaps chosen so far and a pressed stone, and turns
 * touches on five key rectangles into game moves. A press marks the key under the finger for
 * drawing. A release asks wordMag which sequence index that key gives, then counts an error or
 * records the index, and sets gameManager.state to error, fail, right or success. updateView only
 * requests a redraw, so onDraw shows whatever state these touches leave.
 */
package com.velvaza.trueword.game.wordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.R;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.model.IMemberView;

import java.util.ArrayList;

public class WordView extends View implements IMemberView{
	private GameManager gameManager=null;
	public ArrayList<Integer> sequences;
	/**
	 * Wrong releases for the current word; reaching WordViewResource.MAXERRORCOUNT (5) fails it.
	 */
	public byte curErrCount;
	/**
	 * Correct releases so far; when it reaches wordMag.getSequenceCount() the word is solved and
	 * unlocked.
	 */
	public byte curSeqCount;
	
	private Paint mPaintLock;
	public WordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sequences = new ArrayList<Integer>();
		curErrCount = 0;
		curSeqCount = 0;
		mPaintLock = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintLock.setTypeface(AppResource.getInstance().mTypeface);
		mPaintLock.setTextSize(WordViewResource.getInstance().fontSizeTip);
		mPaintLock.setColor(context.getResources().getColor(R.color.game_tipunlock_color));
	}
	public void setParentContext(GameManager gameScreen){
		gameManager=gameScreen;
	}
	@Override
	public void onDraw(Canvas canvas) {
		try {
			
			// Builds the label followed by unlocked/total, e.g. the label then 3/20.
			String strUnLockCount = gameManager.context.getText(R.string.state_unlock) +
			String.valueOf(gameManager.wordMag.getUnLockCount()) + "/" + 
			String.valueOf(gameManager.wordMag.getWordCount());
			canvas.drawText(strUnLockCount, WordViewResource.getInstance().lockCountLoc.x, WordViewResource.getInstance().lockCountLoc.y, this.mPaintLock);
			
			//绘制字的笔顺
			if(gameManager.wordMag.seqStrBmps!=null){
				// Each recorded index picks the bitmap at that index. All are drawn at the same
				// strokeLoc, so later ones paint over earlier ones, and an index past the array
				// draws nothing.
				for(Integer idSequence : sequences){
					for(int i=0;i<gameManager.wordMag.seqStrBmps.length;i++){
						if(i==idSequence){
							canvas.drawBitmap(gameManager.wordMag.seqStrBmps[i],
									WordViewResource.getInstance().strokeLoc.x,
									WordViewResource.getInstance().strokeLoc.y, null);
							break;
						}
					}
				}

			}	
			//绘制石子
			if(this.downStone>0&&this.downStone<=5){
				canvas.drawBitmap(WordViewResource.getInstance().bmpStone[downStone-1],
						WordViewResource.getInstance().stoneLoc.x,
						WordViewResource.getInstance().stoneLoc.y, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private int clickX;
	private int clickY;
	private int action;
	private int downStone;
	/**
	 * Returns the 1-based number of the first key rectangle holding the point, e.g. 2 for a point
	 * inside mVKBtRect[1], or -1 when none does.
	 */
	private int isSeqStrokeKey(int x, int y, int action) {
		// 根据所在的区域，判断笔顺
		for (int i = 0, n = WordViewResource.getInstance().mVKBtRect.length; i < n; i++) {
			if (WordViewResource.getInstance().mVKBtRect[i].contains(x, y)) {
				return i+1;
			}
		}

		return -1;
	}
	public void setInitState() {
		sequences.clear();
		curErrCount = 0;
		curSeqCount = 0;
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
		clickX = (int) event.getX();
		clickY = (int) event.getY();
		action = event.getAction();

		// Touches do nothing in the four success and fail states.
		if (gameManager.state != GameManager.S_SUCWORD && gameManager.state != GameManager.S_SUCFLASH && 
				gameManager.state != GameManager.S_FAILWORD&&gameManager.state != GameManager.S_FAILFLASH) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downStone = isSeqStrokeKey(clickX, clickY, action);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Clearing on release hides the stone whichever key, if any, is under the finger.
				downStone = -1;
				int uIndex = isSeqStrokeKey(clickX, clickY, action);
				if(uIndex == -1) {
					// A release off every key consumes the event and changes nothing else.
					return true;
				}
				int uSeqIndex = gameManager.wordMag.getSequenceByStroke(uIndex);
				// -1 from getSequenceByStroke counts as a wrong stroke. The state goes to S_ERROR
				// first and is raised to S_FAILWORD on the fifth error.
				if(uSeqIndex == -1) {
					curErrCount++;
					gameManager.state = GameManager.S_ERROR;
					if(curErrCount >= WordViewResource.MAXERRORCOUNT){
						gameManager.state = GameManager.S_FAILWORD;
					}				
				}else{
					curSeqCount++;
					sequences.add(uSeqIndex);
					gameManager.state = GameManager.S_RIGHT;
					// Success also marks the word unlocked in wordMag, which raises the count that
					// onDraw shows.
					if(curSeqCount >= gameManager.wordMag.getSequenceCount()){
						gameManager.state = GameManager.S_SUCWORD;
						gameManager.wordMag.setUnLock();
					}
				}
			}
		}
		return false;
	}

	public void reCycle() {
		if(this.sequences!=null){
			sequences = null;			
		}
	}
	public void updateView() {
		postInvalidate();
	}
}
