/*
 * Button that plays its frames once after a tap and only then reports the click. onTouchEvent
 * starts playback on a release inside the layout, and onDraw advances one frame every waitTime
 * draw calls. After the last frame, onDraw calls the listener with the button's id. The last frame
 * stays shown until reset moves back to frame 0.
 */
package com.velvaza.gameengine.ui.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class FlashButton{
	
	private Paint paintBmp = new Paint();
	/** 是否按钮可用*/
	private boolean enable = true;
	/** 不可用时显示的图像*/
	private Bitmap imgEnable;
	/** Layout*/
	private Rect layout = new Rect();
	private Bitmap[] images;
	private int index;
	private boolean startPlay;
	private int waitTime = 3;
	private int tempTime;
	private int id;
	
	private IBtListener iBtListener;
	
	public FlashButton(int id, Rect layout, Bitmap[] images) {
		this.id = id;
		this.layout = layout;
		this.images = images;
	}
	
	public void onDraw(Canvas canvas){
		if (startPlay) {
			tempTime++;
			// With 4 frames and waitTime 3, the index moves on the 3rd, 6th and 9th draws, and
			// onClick fires on the 12th.
			if (tempTime>=waitTime) {
				tempTime=0;
				if (index+1>=images.length) {
					startPlay = false;
					if (iBtListener!=null) {
						iBtListener.onClick(id);
					}
				} else {
					index++;
				}
			} 
		} 
		
		if (images!=null&&enable) {
			canvas.drawBitmap(images[index], layout.left, layout.top, paintBmp);
		}
		
		if (imgEnable!=null&&!enable) {
			canvas.drawBitmap(imgEnable, layout.left, layout.top, paintBmp);
		}
	}
	
	public void onTouchEvent(View view, MotionEvent event){
		if(enable) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (layout.contains((int)event.getX(), 
						(int)event.getY())) {
					startPlay = true;
				}
			}
		}
	}
	
	public void reset() {
		if(images!=null&&enable) {
			if (index+1>=images.length) {
				index = 0;
			}
		}
	}
	
	public interface IBtListener {
	        public void onClick(int id);
	}
	
	public void setBtListener(IBtListener iBtListener) {
		this.iBtListener = iBtListener;
	}

}
