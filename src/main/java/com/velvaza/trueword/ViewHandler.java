/*
 * Holds the wanted visibility and bounds for one ImageView and applies them through this Handler,
 * so the view changes happen on the handler's looper thread. Every setter updates the fields and
 * posts message 0. handleMessage reads the current fields, so a message may apply values set after
 * it was posted. setImageView must be called before any message is handled.
 */
package com.velvaza.trueword;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.velvaza.gameengine.type.Size;

public class ViewHandler extends Handler{

	private ImageView mImageView;
	private boolean mIsVisible = false;
	private boolean mIsMove = false;
	/**
	 * Left, top, right and bottom, in that order; getWidth and getHeight are differences of these.
	 */
	private int[] mLayout = new int[4];
	
	public void setImageView(ImageView view){
		mImageView = view;
	}
	
	public void setUIVisible(boolean isVisible){
		mIsVisible = isVisible;
		sendEmptyMessage(0);
	}
	public void setUIState(boolean isMove) {
		mIsMove = isMove;
		sendEmptyMessage(0);
	}
	public void setUIState(boolean isVisible, boolean isMove) {
		mIsVisible = isVisible;
		mIsMove = isMove;
		sendEmptyMessage(0);
	}
	
	public void setLayout(int left, int top, int right, int bottom){
		mLayout[0] = left;
		mLayout[1] = top;
		mLayout[2] = right;
		mLayout[3] = bottom;
		sendEmptyMessage(0);
	}
	
	public void setLayoutSize(int left, int top, int width, int height){
		mLayout[0] = left;
		mLayout[1] = top;
		mLayout[2] = left + width;
		// For example, left 10, top 20, width 100 and height 50 give right 110 and bottom 70.
		mLayout[3] = top + height;
		sendEmptyMessage(0);
	}
	
	public void setLayoutSize(Point point, Size size){
		mLayout[0] = point.x;
		mLayout[1] = point.y;
		mLayout[2] = point.x + size.width;
		mLayout[3] = point.y + size.height;
		sendEmptyMessage(0);
	}
	
	public int getLeft(){
		return mLayout[0];
	}
	public int getTop(){
		return mLayout[1];
	}
	public int getRight(){
		return mLayout[2];
	}
	public int getBottom(){
		return mLayout[3];
	}
	public int getWidth(){
		return mLayout[2] - mLayout[0];
	}
	public int getHeight(){
		return mLayout[3] - mLayout[1];
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		
		// Visibility is only changed when it differs; the hidden state is INVISIBLE, so the view
		// keeps its space.
		if (mIsVisible) {
			if (mImageView.getVisibility() != ImageView.VISIBLE) {
				mImageView.setVisibility(ImageView.VISIBLE);
			}
		} else {
			if (mImageView.getVisibility() != ImageView.INVISIBLE) {
				mImageView.setVisibility(ImageView.INVISIBLE);
			}
		}
		// Bounds are applied only while mIsMove is true. Layout values set while it is false are
		// stored and used by the first later message that finds it true.
		if (mIsMove) {
			mImageView.layout(mLayout[0],
					mLayout[1],
					mLayout[2],
					mLayout[3]);
		}
	}

}
