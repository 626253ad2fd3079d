/*
 * Frame animation with a position and a size taken from its first frame. nextFrame, called once
 * per draw, picks frames by wall-clock time, and contain hit-tests the box with strict bounds.
 */
package com.velvaza.gameengine.ui.button;

import android.graphics.Bitmap;

import java.util.Date;

public class AnimationDraw
{
	public Bitmap[] bitmaps; /*动画相关图片*/
	protected long duration; /*每张图片延迟时间*/
	public boolean isStart;
	protected Long lastBitmapTime; /*上一张图片显示的时间*/
	protected boolean repeat; /*是否重复显示*/
	protected int step;
	public boolean enable;
	
	public float x;
	public float y;
	public float width;
	public float height;
	
	public AnimationDraw(float x, float y, Bitmap animBitmap, long duration)
	{
		Bitmap[] ary= {animBitmap};
		this.x = x;
		this.y = y;
		this.bitmaps = ary;
		this.duration = duration;
		this.repeat = true;
		this.lastBitmapTime = null;
		this.step = 0;
		// Index 0 must exist; if that frame is null, width and height stay 0 and contain never
		// returns true.
		if (bitmaps[0]!=null) {
			this.width = bitmaps[0].getWidth();
			this.height = bitmaps[0].getHeight();
		}
		
		enable = true;
	}
	
	public AnimationDraw(float x, float y, Bitmap[] animBitmap, long duration, boolean repeat)
	{
		this.x = x;
		this.y = y;
		this.bitmaps = animBitmap;
		this.duration = duration;
		this.repeat = repeat;
		this.lastBitmapTime = null;
		this.step = 0;
		if (bitmaps[0]!=null) {
			this.width = bitmaps[0].getWidth();
			this.height = bitmaps[0].getHeight();
		}
		
		enable = true;
	}
	
	public AnimationDraw(float x, float y, Bitmap[] animBitmap, long duration, boolean repeat, boolean enable)
	{
		this.x = x;
		this.y = y;
		this.bitmaps = animBitmap;
		this.duration = duration;
		this.repeat = repeat;
		this.lastBitmapTime = null;
		this.step = 0;
		if (bitmaps[0]!=null) {
			this.width = bitmaps[0].getWidth();
			this.height = bitmaps[0].getHeight();
		}
		
		this.enable = enable;
	}
	
	/**
	 * @return 下一帧
	 */
	public Bitmap nextFrame()
	{
		// The first call, and each loop restart, starts the clock and returns frame 0. After that
		// the current frame is held for up to duration ms; then one call resets the clock and
		// returns bitmaps[step] before advancing. Once step reaches the length, a non-repeating
		// animation returns null.
		if(this.step >= this.bitmaps.length)
		{
			if(!this.repeat)
			{
				return null;
			}
			else
			{
				this.lastBitmapTime = null;
			}
		}
		if(this.lastBitmapTime == null)
		{
			this.lastBitmapTime = new Date().getTime();
			this.step = 0;
			return this.bitmaps[0];
		}
		long nowtime = System.currentTimeMillis();
		if(nowtime - this.lastBitmapTime <= this.duration)
		{
			return this.bitmaps[this.step];
		}
		else
		{
			this.lastBitmapTime = nowtime;
			return this.bitmaps[this.step++];
		}
	}
	
	public Bitmap getFirstBitmap() {
		step = 1;
		return bitmaps[0];
	}
	
	/**
	 * @param x 点击坐标x
	 * @param y 点击坐标y
	 * @return 是否在动画区域内
	 */
	public boolean contain(float x, float y)
	{
		return ((this.x<x)&&(x<this.x + this.width)&&(this.y<y)&&(y<this.y + this.height));
	}
	
	public void onDestroy(){
		// Recycles and nulls the frames in place; the array constructors keep the caller's array,
		// so those nulls are visible there too.
		for (int i=0;i<bitmaps.length;i++) {
			if (bitmaps[i] != null) {
				bitmaps[i].recycle();
				bitmaps[i] = null;
			}
		}
	}
}
