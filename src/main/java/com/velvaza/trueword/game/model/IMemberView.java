/*
 * Contract GameManager uses to reset, tick, feed touches to and release each game component.
 */
package com.velvaza.trueword.game.model;

import android.view.MotionEvent;

public interface IMemberView {
    void setInitState();
    void updateView();
    boolean onKeyDown(int keyCode);
    boolean onKeyUp(int keyCode);
    boolean onTouchEvent(MotionEvent motionEvent);
    void reCycle();
}
