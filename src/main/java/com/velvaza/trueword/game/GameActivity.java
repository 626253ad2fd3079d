/*
 * Runs the game screen. onCreate sets full screen before the layout, then builds the GameManager
 * that the touch, resume and destroy callbacks forward to. Each resume also starts or stops
 * background music from the shared settings, and pause pauses it. Destroy recycles the manager and
 * shuts down the game platform. The options menu and the unlock screen's result both lead to
 * choosing a new word or finishing the activity.
 */
package com.velvaza.trueword.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.velvaza.gameengine.sound.MusicMager;
import com.velvaza.gameengine.util.ActivityUtil;
import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.gameflow.view.about.AboutActivity;
import com.velvaza.platform.game.PlatformAdpater;
import com.velvaza.trueword.R;
import com.velvaza.trueword.SysResource;
import com.velvaza.trueword.game.model.GameManager;
import com.velvaza.trueword.game.wordview.WordViewResource;
import com.velvaza.trueword.help.HelpActivity;
import com.velvaza.trueword.setting.BaseSettingActivity;
import com.velvaza.trueword.unlock.UnLockActivity;

/**
 * The game screen. GameManager runs the round; touches that no view takes go to it.
 */
public class GameActivity extends Activity {

	public static final byte MENU_NEWGAME = 1;
	public static final byte MENU_UNLOCK = 2;
	public static final byte MENU_SETTING = 3;
	public static final byte MENU_WIYUN = 4;
	public static final byte MENU_HELP = 5;
	public static final byte MENU_ABOUT = 6;
	public static final byte MENU_EXIT = 7;

	private static final int REQUEST_UNLOCK = 1;

	public GameManager gameManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title window feature can only be requested before setContentView, so this call
		// must stay ahead of the layout.
		ActivityUtil.fullScreen(this);
		setContentView(R.layout.game);
		// The touch, resume, result and destroy callbacks all dereference this field, so it has to
		// be assigned here in onCreate.
		gameManager = new GameManager(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no view consumed arrive here, and the manager's return value tells
		// Android whether the event was handled.
		return gameManager.onTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameManager.onResume();
		// Background music follows the settings each time the game comes back.
		SharedPreferences appCfg = SysResource.getInstance().mAppCfg;
		// The music flag defaults to false, so a missing setting means silence; a missing volume
		// falls back to WordViewResource.INITVOLUME.
		if (appCfg.getBoolean(SoundCfg.CFG_SOUND_BGM, false)) {
			MusicMager.onPlay(this, R.raw.game,
					appCfg.getInt(SoundCfg.CFG_SOUND_BGMVOL, WordViewResource.INITVOLUME));
		} else {
			MusicMager.onStop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicMager.onPause();
	}

	@Override
	protected void onDestroy() {
		// The manager and the game platform are released before super.onDestroy runs.
		gameManager.reCycle();
		PlatformAdpater.getInstance().getPlatform().onDestroy();
		super.onDestroy();
	}

	public void openUnLock() {
		startActivityForResult(new Intent(this, UnLockActivity.class), REQUEST_UNLOCK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for the unlock request are handled; results for any other request code are
		// ignored.
		if (requestCode != REQUEST_UNLOCK)
			return;
		// The unlock screen returns its own menu constants as result codes. New game picks a word
		// again and exit closes this screen as well; any other code, such as a cancel, changes
		// nothing.
		switch (resultCode) {
		case UnLockActivity.MENU_NEWGAME:
			gameManager.reChoiceWord();
			break;
		case UnLockActivity.MENU_EXIT:
			finish();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_NEWGAME, 0, getResources().getText(R.string.menu_newgame))
				.setIcon(R.drawable.menu_icon_newgame);
		menu.add(0, MENU_UNLOCK, 0, getResources().getText(R.string.menu_unlock))
				.setIcon(R.drawable.menu_icon_unlock);
		menu.add(0, MENU_SETTING, 0, getResources().getText(R.string.menu_setting))
				.setIcon(R.drawable.menu_icon_setting);
		menu.add(0, MENU_WIYUN, 0, getResources().getText(R.string.menu_wiyun))
				.setIcon(R.drawable.menu_icon_wiyun);
		menu.add(0, MENU_HELP, 0, getResources().getText(R.string.menu_help))
				.setIcon(R.drawable.menu_icon_help);
		menu.add(0, MENU_ABOUT, 0, getResources().getText(R.string.menu_about))
				.setIcon(R.drawable.menu_icon_about);
		menu.add(0, MENU_EXIT, 0, getResources().getText(R.string.menu_exit))
				.setIcon(R.drawable.menu_icon_exit);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// Item ids are the MENU_ constants registered in onCreateOptionsMenu.
		switch (item.getItemId()) {
		case MENU_NEWGAME:
			gameManager.reChoiceWord();
			break;
		case MENU_UNLOCK:
			openUnLock();
			break;
		case MENU_SETTING:
			startActivity(new Intent(this, BaseSettingActivity.class));
			break;
		case MENU_WIYUN:
			PlatformAdpater.getInstance().getPlatform().openWiYun();
			break;
		case MENU_HELP:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case MENU_ABOUT:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case MENU_EXIT:
			finish();
			break;
		}
		return false;
	}
}
