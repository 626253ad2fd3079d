/*
 * Turns horizontal swipes into carousel navigation over three recycled views and an item list. A
 * touch down records the start x; each move passes the offset from that x to every registered
 * IView; a release past half the screen width rotates the view index through 0 to 2 and steps the
 * item position, wrapping at either end when looping. After a release, every view is settled and
 * refilled with the previous, current and next positions before any is brought to the front. Views
 * join through registView; with one item or fewer, moves and releases are ignored.
 */
package com.velvaza.trueword.unlock.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.velvaza.gameflow.model.DeviceProfile;

import java.util.ArrayList;
import java.util.Iterator;

public class DragGesture {
    private ArrayList<IView> mViewList = new ArrayList<IView>();
    /**
     * Item index in [0, mItemCount), or -1 after setItemCount with a count of zero or less.
     */
    private int mPosition;
    private int mViewIndex;
    private int mScreenWidth;
    private int mItemCount;
    private boolean mLoop;
    /**
     * Takes the screen width from DeviceProfile and starts with three looping items.
     */
    public DragGesture(Context context){
        mScreenWidth = DeviceProfile.getInstance().getScreenWidth();
        mViewIndex = 0;
        setItemCount(3);
        mLoop=true;
    }
    
    
    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * context.
     */
    public DragGesture(Context context,int itemCount){
        mScreenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        mViewIndex = 0;
        setItemCount(itemCount);
        mLoop=true;
    }
    
    /**
     * Set false,cant go left at the first one
     * Set false,cant go right at the last one
     * @param loop
     */
    public void setLoop(boolean loop){
        mLoop = loop;
    }

    /**
     * A count of zero or less leaves mItemCount at its previous value.
     */
    public void setItemCount(int itemCount){
        if(itemCount>0){
            mItemCount=itemCount;
            mPosition=0;
        }else
            mPosition=-1;
    }
    
    public int getPosition(){
        return mPosition;
    }
    
    public int getViewIndex(){
        return mViewIndex;
    }
    
    /**
     * X of the last ACTION_DOWN; both moves and releases measure their offset from it.
     */
    private int downE1X;
    
    public boolean onTouchEvent(MotionEvent event){
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            downE1X =(int) event.getX();
        }
        
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(mItemCount<=1)
                    return false;
            int x1;
            x1 =(int) event.getX();
            int d = x1 - downE1X;
            // On a 480 px screen a right drag of more than 240 px goes to the previous item, while
            // a drag of 200 px changes nothing and the views below snap back to their slots.
            if(d>mScreenWidth/2){
                if(mLoop || mPosition != 0){
                    // A right swipe turns the view index backward (0 to 2, 2 to 1, 1 to 0), the
                    // reverse of a left swipe.
                    if(mViewIndex==0)
                        mViewIndex=2;
                    else  if(mViewIndex==1)
                        mViewIndex=0;
                    else  if(mViewIndex==2)
                        mViewIndex=1;
                    // Wraps around: with 5 items, position 0 becomes 4.
                    if(mPosition==0)
                        mPosition=mItemCount-1;
                    else 
                        mPosition--;
                }else {
                    // At the first item without looping, it returns here before any view is
                    // settled or refilled.
                    return false;
                }
            }
            else if (d < -mScreenWidth / 2) {
                if(mLoop || mPosition != mItemCount-1){
                    if(mViewIndex==0)
                        mViewIndex=1;
                    else  if(mViewIndex==1)
                        mViewIndex=2;
                    else  if(mViewIndex==2)
                        mViewIndex=0;
                    if(mPosition==mItemCount-1)
                        mPosition=0;
                    else 
                        mPosition++;
                }else {
                    return false;
                }
            }
            
            // Neighbours always wrap, even when not looping: with 5 items at position 4, bPosition
            // is 3 and aPosition is 0.
            int bPosition=0;
            int aPosition=0;
            if(mPosition==0)
                bPosition = mItemCount-1;
            else
                bPosition = mPosition-1;
            
            if(mPosition==mItemCount-1)
                aPosition = 0;
            else 
                aPosition = mPosition+1;
            
            // All views are settled and refilled in one pass, and the front view is raised only in
            // the second pass.
            for (Iterator<IView> iterator = mViewList.iterator(); iterator .hasNext();) {
                IView iview = iterator.next();
                iview.lastView(mViewIndex);
                iview.updateView(mViewIndex, bPosition, mPosition, aPosition);
            }
            
            for (Iterator<IView> iterator = mViewList.iterator(); iterator .hasNext();) {
                IView iview = iterator.next();
                iview.bringToFront(mViewIndex);
            }
        }
        
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            if(mItemCount<=1)
                    return false;
            int x1;
            x1 =(int) event.getX();
            int d = x1 - downE1X;
            // When not looping, a drag toward a missing neighbour is dropped, so the views do not
            // move.
            if(d>0 && !mLoop && mPosition == 0)
                return false;
            if(d<0 && !mLoop && mPosition == mItemCount-1)
                return false;
            
            for (Iterator<IView> iterator = mViewList.iterator(); iterator .hasNext();) {
                IView iview = iterator.next();
                iview.moveView(mViewIndex, d);
            }
        }
        // Always returns false, whatever the event did.
        return false;
    }
    
    public void registView(IView iview){
        mViewList.add(iview);
    }
    
    /**
     * Removes only the first occurrence if a view was registered twice.
     */
    public void removeView(IView iview){
        int index = mViewList.indexOf(iview);
        if(index!=-1){
            mViewList.remove(index);
        }
    }
}
