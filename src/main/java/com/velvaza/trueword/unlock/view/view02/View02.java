/*
 * Lays out one page of a three-page horizontal swipe on the unlock screen, along with a light-box
 * layer and an introduction layer that slide more slowly than the page. Each callback takes the
 * current page index and acts only for 0, 1 or 2: this page rests one screen to the right at 0, on
 * screen at 1, and one screen to the left at 2. moveView offsets the page and its layers by a drag
 * distance, lastView snaps the page back to its resting slot, and updateView refills the word
 * image and intro text from the activity's word list.
 */
package com.velvaza.trueword.unlock.view.view02;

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

public class View02 implements IView{

    private UnLockActivity mUnLockAct;
    private RelativeLayout mView;
    private LinearLayout mLayerLightBox;
    private LinearLayout mLayerIntro;
    /**
     * Read once at construction and used as the width of one page slot, so every offset below is a
     * multiple or a fraction of it.
     */
    private int mScreenWidth;
    // Parallax factors: the layers shift by this fraction of the drag distance.
    private float mLightBoxMod = 0.1f;
    /**
     * mIntroMod is only used while this page is current; in the off-screen branches the intro
     * layer moves by mLightBoxMod, like the light box.
     */
    private float mIntroMod = 0.3f;

    /**
     * Looks the views up in the activity, so its content layout must already be set; the intro
     * text size is 15 times the width scale, e.g. 30 at scale 2.
     */
    public View02(UnLockActivity unLockAct, DragGesture dragGesture) {
        super();
        mUnLockAct = unLockAct;
        mScreenWidth = DeviceProfile.getInstance().getScreenWidth();
        mView = (RelativeLayout)mUnLockAct.findViewById(R.id.view02_relative);
        mLayerLightBox = (LinearLayout)mUnLockAct.findViewById(R.id.view02_layer_lightbox);
        mLayerIntro = (LinearLayout)mUnLockAct.findViewById(R.id.view02_layer_introduction);
        TextView tvIntro = (TextView)mUnLockAct.findViewById(R.id.view02_textView);
        tvIntro.setTypeface(AppResource.getInstance().mTypeface);
        tvIntro.setTextSize(15 * DeviceProfile.getInstance().getWidthScale());
        dragGesture.registView(this);
    }

    @Override
    public void bringToFront(int curViewIndex) {
        // Only index 1 raises the page, so it draws above its sibling pages while it is current.
        if(curViewIndex == 1)
            mView.bringToFront();
    }

    @Override
    public void nextView(int curViewIndex) {

    }

    @Override
    public void moveView(int curViewIndex, int distance) {
        // The page rests one screen to the right: with width 1080 and distance -540 it spans 540
        // to 1620, and the light box left edge is 108 - 54 = 54.
        if (curViewIndex == 0) {
            mView.layout(mScreenWidth + distance, mView.getTop(),
                    mScreenWidth + distance + mScreenWidth, mView.getBottom());
            mLayerLightBox.layout((int) (mScreenWidth * mLightBoxMod)
                    + (int) (distance * mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth + (int) (mScreenWidth * mLightBoxMod) + (int) (distance * mLightBoxMod),
                    mLayerLightBox.getBottom());
            mLayerIntro.layout((int) (mScreenWidth * mLightBoxMod)
                    + (int) (distance * mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth + (int) (mScreenWidth * mLightBoxMod) + (int) (distance * mLightBoxMod),
                    mLayerLightBox.getBottom());
        } else if (curViewIndex == 1) {
            // On screen the page follows the drag one to one, while the light box moves a tenth of
            // it and the intro layer three tenths; distance 200 puts them at 20 and 60.
            mView.layout(distance,
                    mView.getTop(), mScreenWidth + distance, mView.getBottom());
            mLayerLightBox.layout((int) (distance * mLightBoxMod),
                    mLayerLightBox.getTop(),
                    mScreenWidth + (int) (distance * mLightBoxMod),
                    mLayerLightBox.getBottom());
            mLayerIntro.layout((int) (distance * mIntroMod),
                    mLayerLightBox.getTop(), mScreenWidth + (int) (distance * mIntroMod),
                    mLayerLightBox.getBottom());
        } else if (curViewIndex == 2) {
            // The page rests one screen to the left: width 1080 and distance 540 place it from
            // -540 to 540.
            mView.layout(-mScreenWidth + distance, mView.getTop(),
                    distance, mView.getBottom());
            mLayerLightBox.layout(-(int) (mScreenWidth * mLightBoxMod)
                    + (int) (distance * mLightBoxMod), mLayerLightBox.getTop(),
                    mScreenWidth - (int) (mScreenWidth * mLightBoxMod) +
                            (int) (distance * mLightBoxMod), mLayerLightBox.getBottom());
            mLayerIntro.layout(-(int) (mScreenWidth * mLightBoxMod) + (int) (distance * mLightBoxMod),
                    mLayerLightBox.getTop(),
                    mScreenWidth - (int) (mScreenWidth * mLightBoxMod) + (int) (distance * mLightBoxMod),
                    mLayerLightBox.getBottom());
        }
    }

    @Override
    public void lastView(int curViewIndex) {
        // Returns the page to its resting slot with zero offset; the inner layers stay wherever
        // the last moveView put them.
        if (curViewIndex == 0) {
            mView.layout(mScreenWidth,
                    mView.getTop(), mScreenWidth + mScreenWidth, mView.getBottom());
        } else if (curViewIndex == 1) {
            mView.layout(0, mView.getTop(), mScreenWidth, mView.getBottom());
        } else if (curViewIndex == 2) {
            mView.layout(-mScreenWidth, mView.getTop(), 0,
                    mView.getBottom());
        }
    }

    @Override
    public void updateView(int curViewIndex, int bPosition, int mPosition, int aPosition) {
        try {
            // An empty word list leaves the page unchanged.
            if (mUnLockAct.mArrayUWord.size() != 0) {
                int position;
                // The right neighbour shows the next word (aPosition) and the left neighbour the
                // previous one (bPosition). The on-screen page is not repainted.
                if (curViewIndex == 0) {
                    position = aPosition;
                } else if (curViewIndex != 2){
                    return;
                } else {
                    position = bPosition;
                }
                ImageView imgWord = (ImageView) mUnLockAct.findViewById(R.id.view02_ImageView);
                imgWord.setBackgroundResource(mUnLockAct.mArrayUWord.get(position).resImgId);
                TextView tvWord = (TextView) mUnLockAct.findViewById(R.id.view02_textView);
                tvWord.setText(mUnLockAct.mArrayUWord.get(position).strIntro);
            }
        } catch (Exception e) {
            // Any failure, such as a position outside the word list, is only printed, so the page
            // keeps its previous image and text.
            e.printStackTrace();
        }
    }

}
