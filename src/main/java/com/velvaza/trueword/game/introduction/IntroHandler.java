/*
 * Shows or hides the introduction panel via a Handler tied to the looper of the thread that
 * constructs it, so other threads can request changes. setUIVisible stores the flag and posts a
 * message, and handleMessage applies the current flag. Any message, blank ones included, therefore
 * reapplies the latest state.
 */
package com.velvaza.trueword.game.introduction;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class IntroHandler extends Handler{
    private Introduction introduction = null;
    private boolean isVisible = false;

    public IntroHandler(Introduction intro){
        introduction = intro;
        isVisible = false;
    }

    public void setUIVisible(boolean visible){
        this.isVisible = visible;
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg){
        if(isVisible){
            introduction.linearIntro.setVisibility(View.VISIBLE);
        }else{
            introduction.linearIntro.setVisibility(View.INVISIBLE);
        }
        introduction.linearIntro.postInvalidate();
        super.handleMessage(msg);
    }
}
