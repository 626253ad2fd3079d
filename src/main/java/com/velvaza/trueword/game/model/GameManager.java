/*
 * Owns the game's state byte, the current word and an ordered list of components, and runs a
 * background loop that calls each component's updateView every 50 ms. The constructor selects a
 * word, builds the components, resets them and only then starts the loop. Touches are offered to
 * components in list order until one consumes them. reChoiceWord picks a new word, rePlayWord
 * restarts the same one, and reCycle stops the loop and releases everything.
 */
package com.velvaza.trueword.game.model;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.velvaza.trueword.R;
import com.velvaza.trueword.game.GameActivity;
import com.velvaza.trueword.game.achievement.PlatformGame;
import com.velvaza.trueword.game.bridge.Bridge;
import com.velvaza.trueword.game.control.ControlBar;
import com.velvaza.trueword.game.hexie.HeXie;
import com.velvaza.trueword.game.introduction.Introduction;
import com.velvaza.trueword.game.totalfail.TotalFail;
import com.velvaza.trueword.game.wordview.WordView;
import com.velvaza.trueword.game.yangtuo.YangTuo;

import java.util.ArrayList;

public class GameManager implements Runnable{
    /**
     * Values stored in state, which starts at 0 until setInitInfo sets it to S_RESTART.
     */
    final static public byte S_RESTART          = 11;
    final static public byte S_ERROR            = 12;
    final static public byte S_RIGHT            = 13;
    final static public byte S_SUCWORD          = 14;
    final static public byte S_SUCFLASH      = 15;
    final static public byte S_FAILWORD    = 16;
    final static public byte S_FAILFLASH   = 17;

    public Context context = null;
    public GameActivity gameActivity = null;
    public byte state = 0;
    public WordManager wordMag = null;//当前词的信息

    /**
     * List order is both the update order and the touch dispatch order.
     */
    private ArrayList<IMemberView> arrayView  = null;
    private Thread loopThread = null;

    public WordView wordView = null;
    public YangTuo yangTuo = null;
    public Bridge bridge = null;
    public HeXie heXie = null;
    public TotalFail totalFail = null;
    private Introduction introduction = null;
    private ControlBar controlBar = null;
    public PlatformGame platformManager  = null;

    public GameManager(Context con){
        context = con;
        gameActivity = (GameActivity)context;
        wordMag = new WordManager(con);
        // A word is chosen before any component is built, so components can read wordMag during
        // construction or setInitState.
        wordMag.SelectWord();

        arrayView  = new ArrayList<>();
        wordView = (WordView)((Activity) context).findViewById(R.id.wordview);
        wordView.setParentContext(this);
        arrayView.add(wordView);
        bridge = new Bridge(this);
        arrayView.add(bridge);
        yangTuo = new YangTuo(this);
        arrayView.add(yangTuo);
        heXie = new HeXie(this);
        arrayView.add(heXie);
        totalFail = new TotalFail(this);
        arrayView.add(totalFail);
        introduction = new Introduction(this);
        arrayView.add(introduction);
        controlBar = new ControlBar(this);
        arrayView.add(controlBar);
        // Not added to arrayView, so this class never gives it updates, touches, resets or reCycle
        // calls.
        platformManager = new PlatformGame(this);
        setInitInfo();
        loopThread = new Thread(this);
        loopThread.start();
    }

    public void setInitInfo(){
        state = S_RESTART;
        for(int i = 0; i < arrayView.size(); i++)
            arrayView.get(i).setInitState();
    }

    public void onResume(){
        try{
            controlBar.isSelRight = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as one member consumes the event; checkFinishAchi runs only when none
     * did.
     */
    public boolean onTouchEvent(MotionEvent motionEvent){
        int len = arrayView.size();
        for(int i = 0; i < len; i++){
            if(arrayView.get(i).onTouchEvent(motionEvent))
                return true;
        }
        platformManager.checkFinishAchi();
        return false;
    }

    public void reChoiceWord(){
        wordMag.SelectWord();
        setInitInfo();
    }

    /**
     * Re-parses the current word's stroke order, restoring entries that getSequenceByStroke marked
     * as used, while keeping the bitmaps already sliced.
     */
    public void rePlayWord(){
        wordMag.setChoiceStroke(wordMag.wordInfo);
        setInitInfo();
    }

    public void reCycle(){
        // The interrupt ends run either through the flag check or through the InterruptedException
        // thrown from sleep.
        loopThread.interrupt();
        for(int i = 0; i < arrayView.size(); i++)
            arrayView.get(i).reCycle();
        wordMag.reCycle();
        System.gc();
    }

    @Override
    public void run(){
        try{
            // Runs off the UI thread, so members that change views must post to a Handler as
            // Introduction does.
            while(!Thread.currentThread().isInterrupted()){
                Thread.sleep(50);
                for(int i = 0; i < arrayView.size(); i++){
                    arrayView.get(i).updateView();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
