/*
 * Drives the introduction panel: its views are looked up from the hosting activity, and every
 * visibility change goes through an IntroHandler because GameManager calls updateView from its
 * loop thread. The panel is shown once per round when the state reaches S_SUCFLASH. A finger-up
 * while the state is S_SUCWORD fills its text with the selected word's introduction, and
 * setInitState hides it again.
 */
package com.velvaza.trueword.game.introduction;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.R;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.model.IMemberView;
import com.velvaza.trueword.game.wordview.WordViewResource;

public class Introduction implements IMemberView{
    private GameManager gameManager = null;
    public  LinearLayout linearIntro = null;
    private TextView textVwIntro = null;

    private IntroHandler handlerUI = null;
    private boolean isRunning = false;

    public Introduction(GameManager gameScreen){
        gameManager = gameScreen;
        // Assumes the activity's content view already holds these ids; otherwise findViewById
        // returns null and the setTypeface call below fails.
        linearIntro = (LinearLayout)((Activity) gameManager.context).findViewById(R.id.intrudction);
        textVwIntro = (TextView)((Activity) gameManager.context).findViewById(R.id.Introtextview);
        textVwIntro.setTypeface(AppResource.getInstance().mTypeface);
        textVwIntro.setTextSize(WordViewResource.getInstance().fontSizeIntro);

        handlerUI = new IntroHandler(this);
    }

    @Override
    public void setInitState(){
        handlerUI.setUIVisible(false);
        // Clearing the latch lets updateView show the panel again in the next round.
        isRunning = false;
    }

    @Override
    public boolean onKeyDown(int keyCode){
        return false;
    }
    @Override
    public boolean onKeyUp(int keyCode){
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        switch(motionEvent.getAction() ){
            case MotionEvent.ACTION_UP:
                switch (gameManager.state){
                    case GameManager.S_SUCWORD:
                        textVwIntro.setText(gameManager.wordMag.getSeldWordIntr());
                        break;
                }
        }
        // Always returns false, so the touch still reaches the members after this one in
        // GameManager's list.
        return false;
    }

    @Override
    public void updateView() {
        try{
            // isRunning latches, so setUIVisible(true) runs once per round and not on every 50 ms
            // tick while the state stays S_SUCFLASH.
            if(gameManager.state == GameManager.S_SUCFLASH && !isRunning){
                isRunning = true;
                handlerUI.setUIVisible(true);
            }
            // Posted on every tick, so the handler keeps reapplying the current flag.
            handlerUI.sendMessage(handlerUI.obtainMessage());
      }catch (Exception e){
            e.printStackTrace();
      }
    }

    @Override
    public void reCycle(){
    }
}
