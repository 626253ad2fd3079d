/*
 * Stand-in for the WiYun game SDK's WiGame (the SDK is served by no registry, and a game server is
 * not rebuilt here). Each call is written with its arguments to the log under the tag WiGame;
 * nothing leaves the machine.
 */
package com.wiyun.game;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class WiGame {
	private static final String TAG = "WiGame";

	private static void log(String call, Object... args) {
		Log.i(TAG, call + Arrays.toString(args));
	}

	public static void init(Context context, String appKey, String secret) {
		log("init", appKey, secret);
	}

	public static void startUI() {
		log("startUI");
	}

	public static void openLeaderboard(String leaderboardId) {
		log("openLeaderboard", leaderboardId);
	}

	public static void submitScore(String leaderboardId, int score, Object extra, boolean silent) {
		log("submitScore", leaderboardId, score, extra, silent);
	}

	public static void sendChallenge(String challengeId, int score, Object extra, String leaderboardId) {
		log("sendChallenge", challengeId, score, extra, leaderboardId);
	}

	public static void submitChallengeResult(String toUserId, int margin, int score, Object extra) {
		log("submitChallengeResult", toUserId, margin, score, extra);
	}

	public static void unlockAchievement(String achievementId) {
		log("unlockAchievement", achievementId);
	}
}
