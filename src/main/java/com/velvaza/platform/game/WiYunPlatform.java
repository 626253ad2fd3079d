/*
 * Connects the game to the WiGame service: onInitialization starts it with the app key and secret
 * and registers a receiver for challenge broadcasts, and onDestroy unregisters that receiver with
 * the stored context. The other methods call WiGame with fixed leaderboard and challenge keys, or
 * with the achievement key passed in. A challenge broadcast stores the opponent id and score in
 * fields, and submitChallengeResult later reads them.
 */
package com.velvaza.platform.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.wiyun.game.WiGame;

/**
 * WiYun platform
 */
public class WiYunPlatform implements IPlatform{

	public static final String KEY_APP 			= "YOUR_WIYUN_APP_KEY";
	public static final String KEY_SECRET 		= "YOUR_WIYUN_APP_SECRET";
	public static final String KEY_SCORE 		= "d1d3e4beb88fc278";

	public static final String KEY_RIGHT 		= "10206f80f2f3087f";
	public static final String KEY_CHALLENGE 	= "6febf09bc6712a25";
	
	public static final String KEY_GOODPERSON 	= "5653c217cdb469f0";
	public static final String KEY_NICEPERSON 	= "926dbf0f932a4307";
	public static final String KEY_FINISH_01 	= "6e6ebe72a941e382";
	public static final String KEY_TIME_01 		= "9686a65073a6335c";
	public static final String KEY_FINISH_02 	= "8bcadf1337f2fe76";
	public static final String KEY_TIME_02 		= "5d86934b1b1dbd39";
	public static final String KEY_FINISH_03 	= "f4aff44f8f01210f";
	public static final String KEY_FINISH_04 	= "a6e0c2454fe17ea5";
	public static final String KEY_FINISH_05	= "5194f031f38088df";
	public static final String KEY_FINISH_06 	= "f8a87aa4558be0a8";
	
	
	private Context context;
	private String mCtuId;
	private int mCompetitorScore;

	/**
	 * Fields set here are read later by submitChallengeResult; until a broadcast arrives they are
	 * null and 0.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.wiyun.game.PLAY_CHALLENGE".equals(action)) {
				// remember the opponent and the score to beat
				mCtuId = intent.getStringExtra("challenge_to_user_id");
				// A broadcast without a score extra sets the target score to 0.
				mCompetitorScore = intent.getIntExtra("score", 0);
			}
		}
	};

	@Override
	public void onInitialization(Context context) {
		// The context is kept so onDestroy can unregister with it, and calling onDestroy first
		// fails on the null context.
		this.context = context;
    	WiGame.init(context, KEY_APP, KEY_SECRET);
		IntentFilter f = new IntentFilter("com.wiyun.game.PLAY_CHALLENGE");
		context.registerReceiver(mReceiver, f);
	}
	
	@Override
	public void onDestroy(){
		context.unregisterReceiver(mReceiver);
	}
	
	@Override
	public void openWiYun() {
		WiGame.startUI(); 
	}
	
	@Override
	public void openHighScore() { 
		WiGame.openLeaderboard(KEY_SCORE);
	}
	
	@Override
	public void submitHighScore(int score){
		WiGame.submitScore(KEY_SCORE, score, null, true);
	}

	@Override
	public void sendChallenge(int score) {
		WiGame.sendChallenge(KEY_CHALLENGE, score, null, KEY_SCORE);
	}

	@Override
	public void submitChallengeResult(int score) {
		// The second argument is the margin over the stored score: a score of 120 against 100
		// gives 20. With no challenge received, the id is null and the margin equals the score.
		WiGame.submitChallengeResult(mCtuId, score - mCompetitorScore,score, null);
	}

	@Override
	public void unlockAchievement(String keyAchi) {
		WiGame.unlockAchievement(keyAchi);
	}
	
}
