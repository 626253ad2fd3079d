/*
 * Drives GameActivity under Robolectric by tapping the on-screen stroke keyboard at the rectangles
 * WordViewResource lays out, then checks the GameManager's state byte, the sprite, helper and
 * bridge animations, the control bar and the preferences each round leaves behind. Each test
 * begins with startGame, which sets the unlocked word ids before resources load and the activity
 * is built, then drains the main looper so the first word is chosen. A word's strokes come from
 * wordInfo[2] of the chosen word, and waitForControlBar polls until the game loop reaches a
 * round's end state with its bar shown. Menu items, unlock-screen results, background music and
 * the WiGame calls logged under the tag WiGame are checked through the activity's shadow.
 */
package com.velvaza.trueword.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.gameflow.view.about.AboutActivity;
import com.velvaza.platform.game.WiYunPlatform;
import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.R;
import com.velvaza.trueword.SharedPref;
import com.velvaza.trueword.TestSupport;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.wordview.WordViewResource;
import com.velvaza.trueword.help.HelpActivity;
import com.velvaza.trueword.setting.BaseSettingActivity;
import com.velvaza.trueword.unlock.UnLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Set anew by each startGame call, so a test that starts a second game works on the new
	 * activity and manager from then on.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private GameManager game;

	/** Starts the game after the splash's loading, with the given word ids unlocked. */
	private void startGame(String... unlocked) {
		// Unlock states are written before resources load and the activity is built, so the word
		// picked at start comes from the words left locked.
		TestSupport.unlockOnly(unlocked);
		TestSupport.loadResources();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		game = activity.gameManager;
		// Runs what setup posted to the main looper, so the round is ready before the first tap.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void key(int stroke) {
		// Key numbers start at 1 while mVKBtRect starts at 0, so stroke 3 taps the centre of
		// mVKBtRect[2].
		Rect key = WordViewResource.getInstance().mVKBtRect[stroke - 1];
		TestSupport.tap(activity, key.exactCenterX(), key.exactCenterY());
	}

	private void tapView(int id) {
		TestSupport.tap(activity, activity.findViewById(id));
	}

	private int[] strokes() {
		// The strokes are key numbers split by "|"; "1|3|4" becomes {1, 3, 4}.
		String[] parts = game.wordMag.wordInfo[2].split("\\|");
		int[] strokes = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			strokes[i] = Integer.parseInt(parts[i]);
		return strokes;
	}

	/** A key that the chosen word does not hold. */
	private int wrongKey() {
		// Digits are matched as text: for "1|3|4" key 1 is found, then 2 is not, so 2 is returned;
		// a 1 inside a "12" would also count as held.
		String held = game.wordMag.wordInfo[2];
		int key = 1;
		while (held.contains(String.valueOf(key)))
			key++;
		return key;
	}

	private void writeWord() {
		for (int stroke : strokes())
			key(stroke);
		// The last stroke ends the word, so this returns only after the success flash has run and
		// the bar can take taps.
		waitForControlBar(GameManager.S_SUCFLASH);
	}

	private int backgroundOf(int id) {
		// Compares the resource id the background was inflated from, not its pixels.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Waits for the round's end state and the control bar that it shows. */
	private void waitForControlBar(byte state) {
		// Both the state and the bar's visibility are polled, so a caller goes on only once the
		// bar is up.
		TestSupport.waitUntil(() -> game.state == state
				&& activity.findViewById(R.id.control).getVisibility() == View.VISIBLE);
	}

	@Test
	public void writingTheWordWalksTheSpriteUnlocksItAndShowsTheIntro() {
		// With 1 and 2 unlocked, word 3 is the only locked one and so the word chosen, which is
		// why its unlock is read under key "3".
		startGame("1", "2");
		int[] strokes = strokes();
		int unlocked = game.wordMag.getUnLockCount();
		// Every stroke but the last keeps the round in S_RIGHT and moves the sprite; the wait
		// makes sure it has moved before the next key.
		for (int i = 0; i < strokes.length - 1; i++) {
			int left = game.yangTuo.getLeft(), top = game.yangTuo.getTop();
			key(strokes[i]);
			assertEquals(GameManager.S_RIGHT, game.state);
			TestSupport.waitUntil(() -> game.yangTuo.getLeft() != left || game.yangTuo.getTop() != top);
		}
		key(strokes[strokes.length - 1]);
		assertEquals(GameManager.S_SUCWORD, game.state);
		// The unlock is stored in the WORDCFG preferences at once, before the flash ends.
		assertTrue(activity.getSharedPreferences(SharedPref.WORDCFG, Context.MODE_PRIVATE).getBoolean("3", false));

		waitForControlBar(GameManager.S_SUCFLASH);
		assertEquals(R.anim.yangintodoor, shadowOf(game.yangTuo.animYang).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.intrudction).getVisibility());
		assertEquals(game.wordMag.getSeldWordIntr(),
				((TextView) activity.findViewById(R.id.Introtextview)).getText().toString());
		// A won round turns the left control button into the choose-again button; a failed one
		// turns it into replay.
		assertEquals(R.drawable.bt_rechoice, backgroundOf(R.id.leftbutton));
		assertEquals(unlocked + 1, game.wordMag.getUnLockCount());
	}

	@Test
	public void aWordOfOneStrokeIsWrittenWithThatStroke() {
		startGame("2", "3");
		// The shared AppResource table is changed after start, so a new game from the menu is
		// needed for the chosen word to be written with key 1.
		AppResource.getInstance().mWordInfo[0][2] = "1"; // da written as one stroke, as 一 is
		shadowOf(activity).clickMenuItem(GameActivity.MENU_NEWGAME);
		key(1);
		assertEquals(GameManager.S_SUCWORD, game.state);
		waitForControlBar(GameManager.S_SUCFLASH);
	}

	@Test
	public void wrongStrokesPlayTheCornerAnimationAndTheFifthFailsTheWordOnTheBridge() {
		startGame("2", "3"); // da: 1|3|4
		// A tap at (160, 200), away from the keyboard, leaves the round in S_RESTART with no error
		// counted.
		TestSupport.tap(activity, 160, 200);
		assertEquals(GameManager.S_RESTART, game.state);
		assertEquals(0, game.wordView.curErrCount);

		// Key 2 is not among the word's strokes, so each press counts an error; the helper's
		// corner animation goes right-up, right-down, left-up and left-down for errors one to
		// four.
		key(2);
		assertEquals(GameManager.S_ERROR, game.state);
		assertEquals(R.anim.hexierightup, shadowOf(game.heXie.animation).getCreatedFromResId());
		// The bridge picture changes after the first error, which happens off the calling thread
		// and so is waited for.
		TestSupport.waitUntil(() -> backgroundOf(R.id.bridgeview) == R.drawable.bridge_02);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hexieview).getVisibility());
		// An error makes the sprite play one of three random animations, so any of them is
		// accepted.
		int random = shadowOf(game.yangTuo.animYang).getCreatedFromResId();
		assertTrue(random == R.anim.yangrdmone01 || random == R.anim.yangrdmone02 || random == R.anim.yangrdmone03);

		key(2);
		assertEquals(R.anim.hexierightdown, shadowOf(game.heXie.animation).getCreatedFromResId());
		key(2);
		assertEquals(R.anim.hexieleftup, shadowOf(game.heXie.animation).getCreatedFromResId());
		key(2);
		assertEquals(R.anim.hexieleftdown, shadowOf(game.heXie.animation).getCreatedFromResId());
		// The fifth wrong key fails the word; with no right stroke written yet, both the sprite
		// and the bridge play their fail animations.
		key(2);
		assertEquals(GameManager.S_FAILWORD, game.state);
		assertEquals(R.anim.yangfail, shadowOf(game.yangTuo.animYang).getCreatedFromResId());
		assertEquals(R.anim.bridgefail, shadowOf(game.bridge.animation).getCreatedFromResId());

		waitForControlBar(GameManager.S_FAILFLASH);
		// When the fail flash ends the bridge stays on frame 11.
		assertEquals(game.bridge.animation.getFrame(11), game.bridge.animation.getCurrent());
		assertEquals(R.drawable.bt_replay, backgroundOf(R.id.leftbutton));
	}

	@Test
	public void failingPastThePathsFirstPartFlashesTheTotalFail() {
		startGame("2", "3");
		// Keys 1 and 3 are the word's first two strokes, so the five misses after them fail the
		// word further along its path.
		key(1);
		key(3); // the second part of the path
		for (int i = 0; i < 5; i++)
			key(2);
		assertEquals(GameManager.S_FAILWORD, game.state);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.failview).getVisibility());
		// A failure this far along shows the fail view and creates no bridge animation.
		assertNull(game.bridge.animation);
		TestSupport.waitUntil(() -> game.state == GameManager.S_FAILFLASH);
		assertEquals(R.anim.failflash, shadowOf(game.totalFail.animation).getCreatedFromResId());
		// The total-fail flash stops on frame 8.
		assertEquals(game.totalFail.animation.getFrame(8), game.totalFail.animation.getCurrent());
	}

	@Test
	public void theControlBarChoosesANewWordReplaysAFailedOneAndOpensTheUnlockScreenOnce() {
		// Only word 3 unlocked leaves two locked words, so after the first is written and unlocked
		// there is still one left for the choose-again button to pick.
		startGame("3");
		writeWord();
		String written = game.wordMag.getSelectedWordID();
		tapView(R.id.leftbutton);
		assertEquals(GameManager.S_RESTART, game.state);
		assertNotEquals(written, game.wordMag.getSelectedWordID());

		String word = game.wordMag.getSelectedWordID();
		for (int i = 0; i < 5; i++)
			key(wrongKey());
		waitForControlBar(GameManager.S_FAILFLASH);
		// Replay keeps the failed word and restores its full stroke sequence, so the first stroke
		// is accepted again as S_RIGHT.
		tapView(R.id.leftbutton);
		assertEquals(GameManager.S_RESTART, game.state);
		assertEquals(word, game.wordMag.getSelectedWordID());
		assertEquals(strokes().length, game.wordMag.getSequenceCount());
		key(strokes()[0]);
		assertEquals(GameManager.S_RIGHT, game.state);
		for (int i = 1; i < strokes().length; i++)
			key(strokes()[i]);
		waitForControlBar(GameManager.S_SUCFLASH);
		// Two taps on the right button start the unlock screen just once; after a pause and resume
		// the button opens it again.
		tapView(R.id.rightbutton);
		tapView(R.id.rightbutton);
		Intent unlock = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnLockActivity.class.getName(), unlock.getComponent().getClassName());
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.pause().resume();
		tapView(R.id.rightbutton);
		assertEquals(UnLockActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMenuAndTheUnlockScreensResultsDoWhatTheySay() {
		startGame();
		// Forcing S_ERROR shows that a new game from the menu resets whatever state the round is
		// in.
		game.state = GameManager.S_ERROR;
		shadowOf(activity).clickMenuItem(GameActivity.MENU_NEWGAME);
		assertEquals(GameManager.S_RESTART, game.state);

		// items and screens are paired by index: each menu item must start the screen at the same
		// place.
		int[] items = { GameActivity.MENU_UNLOCK, GameActivity.MENU_SETTING, GameActivity.MENU_HELP, GameActivity.MENU_ABOUT };
		Class<?>[] screens = { UnLockActivity.class, BaseSettingActivity.class, HelpActivity.class, AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			shadowOf(activity).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(activity).clickMenuItem(GameActivity.MENU_WIYUN);
		assertTrue(TestSupport.log("WiGame").contains("startUI[]"));

		game.state = GameManager.S_ERROR;
		Intent unlock = new Intent(activity, UnLockActivity.class);
		// The unlock screen's result codes are handled here: MENU_NEWGAME restarts the round and
		// MENU_EXIT finishes the activity.
		shadowOf(activity).receiveResult(unlock, UnLockActivity.MENU_NEWGAME, null);
		assertEquals(GameManager.S_RESTART, game.state);
		shadowOf(activity).receiveResult(unlock, UnLockActivity.MENU_EXIT, null);
		assertTrue(activity.isFinishing());

		// A fresh game, as the previous activity is already finishing.
		startGame();
		shadowOf(activity).clickMenuItem(GameActivity.MENU_EXIT);
		assertTrue(activity.isFinishing());
		// The game loop runs on the thread held in the private field loopThread; destroying the
		// activity has to let it end, which the wait checks.
		Thread loop = ReflectionHelpers.getField(game, "loopThread");
		controller.destroy();
		TestSupport.waitUntil(() -> !loop.isAlive());
	}

	@Test
	public void backgroundMusicFollowsTheSoundSettings() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every media source reports a 1000 ms length, and each player created is recorded, so the
		// count shows that resume does not make a second one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Volume 7 is stored on the 0 to 10 scale of the settings screen and reaches the player as
		// 0.7.
		RuntimeEnvironment.getApplication().getSharedPreferences(SoundCfg.CFG_FILE_SOUND, Context.MODE_PRIVATE).edit()
				.putBoolean(SoundCfg.CFG_SOUND_BGM, true).putInt(SoundCfg.CFG_SOUND_BGMVOL, 7).commit();
		startGame();
		assertEquals(1, players.size());
		assertEquals(R.raw.game, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(0.7f, players.get(0).getLeftVolume(), 0.001f);
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());

		// Turning music off while paused makes resume release the player to END instead of
		// starting it.
		RuntimeEnvironment.getApplication().getSharedPreferences(SoundCfg.CFG_FILE_SOUND, Context.MODE_PRIVATE).edit()
				.putBoolean(SoundCfg.CFG_SOUND_BGM, false).commit();
		controller.resume();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(1, players.size());
	}

	@Test
	public void aFinishedWordReportsTheUnlockedCountAndItsAchievementOnce() {
		startGame("1", "3");
		// WiGame.init is logged at start with the app key and secret constants from WiYunPlatform.
		assertTrue(TestSupport.log("WiGame").contains("init[" + WiYunPlatform.KEY_APP + ", " + WiYunPlatform.KEY_SECRET + "]"));
		writeWord();
		// Two extra taps after the win still give a single score submission; its score 3 is the
		// unlocked count, words 1 and 3 plus the one just written.
		TestSupport.tap(activity, 160, 200);
		TestSupport.tap(activity, 160, 200);
		List<String> calls = TestSupport.log("WiGame");
		assertEquals(1, calls.stream().filter(c -> c.startsWith("submitScore")).count());
		assertTrue(calls.contains("submitScore[" + WiYunPlatform.KEY_SCORE + ", 3, null, true]"));
		assertTrue(calls.contains("unlockAchievement[" + WiYunPlatform.KEY_FINISH_03 + "]"));
	}
}
