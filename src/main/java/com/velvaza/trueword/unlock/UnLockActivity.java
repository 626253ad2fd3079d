/*
 * Unlock screen activity. onCreate sets up a full-screen layout and sizes the lightbox layers. It
 * then builds the word manager, the button controller, a non-looping DragGesture with one item per
 * id collected by UWordMag, and three views that share that gesture, loads an ad, and finally
 * fills mArrayUWord and shows the first entries. Each touch goes first to the gesture and then to
 * ControlMag's button check. The menu either opens other screens or finishes with a result code
 * for the caller.
 */
package com.velvaza.trueword.unlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.velvaza.gameengine.util.ActivityUtil;
import com.velvaza.gameflow.view.about.AboutActivity;
import com.velvaza.platform.advertisement.AdAdpater;
import com.velvaza.platform.game.PlatformAdpater;
import com.velvaza.trueword.R;
import com.velvaza.trueword.game.achievement.AchiAdv;
import com.velvaza.trueword.help.HelpActivity;
import com.velvaza.trueword.unlock.view.DragGesture;
import com.velvaza.trueword.unlock.view.view01.View01;
import com.velvaza.trueword.unlock.view.view02.View02;
import com.velvaza.trueword.unlock.view.view03.View03;

import java.util.ArrayList;

public class UnLockActivity extends Activity {

	/**
	 * These values serve both as menu item ids and, for new game and exit, as the result code
	 * returned to the caller.
	 */
	public static final byte MENU_NEWGAME = 1;
	public static final byte MENU_WIYUN = 2;
	public static final byte MENU_HELP = 3;
	public static final byte MENU_ABOUT = 4;
	public static final byte MENU_EXIT = 5;

	private View01 mView1;
	private View02 mView2;

	public DragGesture mDragGesture;
	public ArrayList<UnLockWord> mArrayUWord;
	public UWordMag mUWordMag;
	public ControlMag mControlMag;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.fullScreen(this);
		setContentView(R.layout.unlock);
		// Each lightbox takes bg_lightbox's scaled size, so its drawn buttons stand in mLBBtRect.
		for (int id : new int[] { R.id.view01_layer_lightbox, R.id.view02_layer_lightbox, R.id.view03_layer_lightbox })
			findViewById(id).getLayoutParams().height = UnLockResource.getInstance().mLBBmpSize.height;

		mArrayUWord = new ArrayList<UnLockWord>();
		mUWordMag = new UWordMag(this);
		mControlMag = new ControlMag(this);
		mDragGesture = new DragGesture(this);
		// The gesture's item count comes from the id list, so mUWordMag must be built before this
		// line.
		mDragGesture.setItemCount(mUWordMag.aryUWordId.size());
		mDragGesture.setLoop(false);
		mView1 = new View01(this, mDragGesture);
		mView2 = new View02(this, mDragGesture);
		new View03(this, mDragGesture);

		AdAdpater.getInstance().getAdvertisement()
				.addAdViewById(this, R.id.ad_container, "YOUR_AD_APP_ID");
		AdAdpater.getInstance().getAdvertisement()
				.setOnClickAdViewId(new AchiAdv());
		AdAdpater.getInstance().getAdvertisement().requestAdViewId();

		// Runs after the views are created, because it calls updateView on them.
		initUnLockWord();
	}

	private void initUnLockWord() {
		mArrayUWord.clear();
		int len = mUWordMag.aryUWordId.size();
		for (int i = 0; i < len; i++) {
			UnLockWord unLockWord = new UnLockWord();
			unLockWord.id = mUWordMag.aryUWordId.get(i);
			unLockWord.strName = mUWordMag.getUnWordName(unLockWord.id);
			unLockWord.strIntro = mUWordMag.getUnWordIntro(unLockWord.id);

			// Uses the "_white" raw resource for the list, while the saved or shared image uses
			// "_black".
			unLockWord.resImgId = getResources().getIdentifier(
					unLockWord.strName + "_white", "raw", getPackageName());
			mArrayUWord.add(unLockWord);
		}

		// With one word only the first view is updated, and with none neither is.
		if (len > 0) {
			mView1.updateView(UWordMag.VIEW_FRONT, 0, 0, 0);
			if (len > 1) {
				mView2.updateView(0, 1, 1, 1);
			}
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture gets the event before the button check, so the save or send callbacks read
		// the position as it is after this touch.
		mDragGesture.onTouchEvent(event);
		mControlMag.onTouchEvent(event);
		// Always returns false, whichever handler acted.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(0, MENU_NEWGAME, 0,
				getResources().getText(R.string.menu_game)).setIcon(
				R.drawable.menu_icon_newgame);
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
		// The superclass result is ignored, and false is returned for every item.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case MENU_NEWGAME:
			// The caller gets MENU_NEWGAME as the result code, separate from MENU_EXIT.
			setResult(MENU_NEWGAME);
			finish();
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
			setResult(MENU_EXIT);
			finish();
			break;
		}
		return false;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		return super.onMenuItemSelected(featureId, item);
	}
}
