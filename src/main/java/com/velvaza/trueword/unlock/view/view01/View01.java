/*
 * Implements one carousel page on top of a relative layout, with lightbox and introduction layers
 * taken from the activity. It registers itself with DragGesture and places itself by the view
 * index it receives: index 0 is on screen, 1 is one screen width to the left and 2 is one screen
 * width to the right. While dragging, the page follows the finger and its layers move by a
 * fraction of the drag, for a parallax effect. On release it snaps to its slot and, when off
 * screen, refills its image and text with the neighbouring word.
 */
package com.velvaza.trueword.unlock.view.view01;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.R;
import com.velvaza.trueword.unlock.UnLockActivity;
import com.velvaza.trueword.unlock.view.DragGesture;
import com.velvaza.trueword.unlock.view.IView;

public class View01 implements IView{
    public UnLockActivity mUnLockAct;
    private RelativeLayout mView;
    private LinearLayout mLayerLightBox;
    private LinearLayout mLayerIntro;
    private int mScreenWidth;
    /**
     * Fraction of the drag distance the lightbox layer moves by; in slots 1 and 2 the intro layer
     * uses it too.
     */
    private float mLightBoxMod=0.1f;
    /**
     * Fraction of the drag distance the intro layer moves by, used only in slot 0.
     */
    private float mIntroMod = 0.3f ;
    
    public View01(UnLockActivity unLockAct, DragGesture dragGesture){
        mUnLockAct = unLockAct;
        mScreenWidth = DeviceProfile.getInstance().getScreenWidth();
        mView = (RelativeLayout)mUnLockAct.findViewById(R.id.view03_relative);
        mLayerLightBox = (LinearLayout)mUnLockAct.findViewById(R.id.view03_layer_lightbox);
        mLayerIntro = (LinearLayout)mUnLockAct.findViewById(R.id.view03_layer_introduction);
        TextView tv = (TextView)mUnLockAct.findViewById(R.id.view03_textView);
        tv.setTypeface(AppResource.getInstance().mTypeface);
        // Scales a base size of 15 by the width scale, so a scale of 1.5 gives 22.5.
        tv.setTextSize(15*DeviceProfile.getInstance().getWidthScale());
        dragGesture.registView(this);
    }

    @Override
    public void bringToFront(int curViewIndex) {
        // Only the page in the on-screen slot is raised.
        if(curViewIndex==0)
            mView.bringToFront();        
    }

    @Override
    public void nextView(int curViewIndex) {
        
    }

    @Override
    public void moveView(int curViewIndex, int distance) {
        if(curViewIndex==0)
        {
            // With a 480 px screen and a 100 px drag, the page spans 100 to 580, the lightbox
            // shifts by 10 and the intro by 30.
            mView.layout(distance,mView.getTop(), mScreenWidth+distance, mView.getBottom());
            mLayerLightBox.layout((int)(distance*mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth+(int)(distance*mLightBoxMod),mLayerLightBox.getBottom());
            mLayerIntro.layout((int)(distance*mIntroMod), mLayerLightBox.getTop(),
                    mScreenWidth+(int)(distance*mIntroMod),mLayerLightBox.getBottom());
        }
        else if(curViewIndex==1)
        {
            // The page starts one screen to the left, so a 100 px drag on a 480 px screen gives
            // -380 to 100; the layers start at -48 and shift by 10.
            mView.layout(-mScreenWidth+distance,mView.getTop(), distance, mView.getBottom());
            mLayerLightBox.layout(-(int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth-(int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod),mLayerLightBox.getBottom());
            mLayerIntro.layout(-(int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth-(int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod),mLayerLightBox.getBottom());
        }
        else if(curViewIndex==2)
        {
            // The mirror of slot 1: the page starts one screen to the right and the layers start
            // at +48.
            mView.layout(mScreenWidth+distance,mView.getTop(), mScreenWidth+distance+mScreenWidth, mView.getBottom());
            mLayerLightBox.layout((int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth+(int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod),mLayerLightBox.getBottom());
            mLayerIntro.layout((int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth+(int)(mScreenWidth*mLightBoxMod)+(int)(distance*mLightBoxMod),mLayerLightBox.getBottom());
        }
    }

    @Override
    public void lastView(int curViewIndex) {
        // Snaps only the page to its slot; the layers keep whatever position the last move gave
        // them.
        if(curViewIndex==0)
            mView.layout(0,mView.getTop(), mScreenWidth, mView.getBottom());
        else if( curViewIndex==1)
            mView.layout(-mScreenWidth,mView.getTop(), 0, mView.getBottom());
        else if( curViewIndex==2)
            mView.layout(mScreenWidth,mView.getTop(), mScreenWidth+mScreenWidth, mView.getBottom());
    }

    @Override
    public void updateView(int curViewIndex, int bPosition, int mPosition, 
            int aPosition) {
        try {
            // With an empty word list the page keeps its current content.
            if(mUnLockAct.mArrayUWord.size()==0)
                    return;
            // The left slot shows the previous item and the right slot the next, while the
            // on-screen page keeps what it shows.
            if(curViewIndex==1)
                mPosition = bPosition;
            else if(curViewIndex==2)
                mPosition = aPosition;
            else
                return;

            ImageView wordImage = (ImageView)mUnLockAct.findViewById(R.id.view03_ImageView);
            wordImage.setBackgroundResource(mUnLockAct.mArrayUWord.get(mPosition).resImgId);
            TextView wordContent = (TextView)mUnLockAct.findViewById(R.id.view03_textView);
            wordContent.setText(mUnLockAct.mArrayUWord.get(mPosition).strIntro);
                        
        } catch (Exception e) {
            // Any exception from the lookups or from get is printed, and the page keeps its old
            // image and text.
            e.printStackTrace();
        }
    }
}
