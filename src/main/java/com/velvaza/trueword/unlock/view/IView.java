/*
 * Callbacks DragGesture sends to each registered view: moveView while dragging, then lastView,
 * updateView and bringToFront on release.
 */
package com.velvaza.trueword.unlock.view;

public interface IView {

    public void nextView(int curViewIndex);
    public void moveView(int curViewIndex, int distance);
    public void lastView(int curViewIndex);
    public void updateView(int curViewIndex, int bPosition,int mPosition,int aPosition);
    public void bringToFront(int curViewIndex);
}
