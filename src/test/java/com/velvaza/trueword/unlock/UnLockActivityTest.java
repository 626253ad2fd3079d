/*
 * Drives UnLockActivity under Robolectric over the words left unlocked. open sets which words are
 * unlocked and builds a fresh activity; swipes turn a three-page pager whose position indexes
 * mArrayUWord, and taps on the Save and Send buttons drawn inside the lightbox image are placed by
 * scaling the image's own coordinates to the view's size. Each button asks a question first;
 * confirm presses OK, drains the main looper and reads the message that follows. Written pictures
 * are looked for in a folder on external storage, and menu results are read from the activity's
 * shadow.
 */
package com.velvaza.trueword.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.gameflow.view.about.AboutActivity;
import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.R;
import com.velvaza.trueword.TestSupport;
import com.velvaza.trueword.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UnLockActivityTest {
	private UnLockActivity activity;

	private void open(String... unlocked) {
		TestSupport.unlockOnly(unlocked);
		TestSupport.loadResources();
		activity = Robolectric.buildActivity(UnLockActivity.class).setup().get();
	}

	private String introOf(int position) {
		return activity.mArrayUWord.get(position).strIntro;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void swipe(float fromX, float toX) {
		TestSupport.swipe(activity, fromX, 300, toX);
	}

	/** Taps the middle of Save (0) or Send (1) where bg_lightbox draws them on the front page. */
	private void tapButton(int index) {
		tapButton(index, 0.5f);
	}

	/** Taps Save (0) or Send (1) the given part of the way down; bg_lightbox (320x161) draws them at rows 44..102. */
	private void tapButton(int index, float down) {
		View lightbox = activity.findViewById(R.id.view03_layer_lightbox);
		int[] at = new int[2];
		lightbox.getLocationInWindow(at);
		// 55.5 and 262.5 are the button centres across the 320-wide image; rows 44 to 102 are 58
		// high, so down 0.5 taps image row 73, scaled by the view's height over 161.
		float x = index == 0 ? 55.5f : 262.5f;
		TestSupport.tap(activity, at[0] + lightbox.getWidth() * x / 320,
				at[1] + lightbox.getHeight() * (44 + 58 * down) / 161);
	}

	/** Answers the question with OK and returns what the screen says then. */
	private String confirm() {
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the OK press posts, so the answer dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private File storage() {
		return new File(Environment.getExternalStorageDirectory(), "digimobostudio");
	}

	@Test
	public void swipingPastHalfTheScreenTurnsToTheNeighbourWords() {
		open("1", "2", "3");
		// Swipes are sized from the screen width, so "past half" means the same at any screen
		// size.
		int width = DeviceProfile.getInstance().getScreenWidth();
		// View01 shows the word in front on the view03_ page, View02 the next one on the view02_ page
		assertEquals(introOf(0), text(R.id.view03_textView));
		assertEquals(introOf(1), text(R.id.view02_textView));
		assertEquals(activity.mArrayUWord.get(0).resImgId,
				shadowOf(activity.findViewById(R.id.view03_ImageView).getBackground()).getCreatedFromResId());
		assertEquals(activity.getResources().getIdentifier(activity.mArrayUWord.get(0).strName + "_white", "raw",
				activity.getPackageName()), activity.mArrayUWord.get(0).resImgId);

		// From width - 10 to width / 2 + 10 moves less than half a screen, so the page stays.
		swipe(width - 10, width / 2 + 10); // not past half the screen
		assertEquals(0, activity.mDragGesture.getPosition());
		swipe(10, width - 10); // back from the first word: not without looping
		assertEquals(0, activity.mDragGesture.getPosition());

		swipe(width - 10, 10);
		assertEquals(1, activity.mDragGesture.getPosition());
		// After each turn the page holding the new front word becomes the pager's last child,
		// drawn on top, while another page already holds the word after it.
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.view02_relative).getParent();
		assertEquals(activity.findViewById(R.id.view02_relative), pages.getChildAt(pages.getChildCount() - 1));
		assertEquals(introOf(0), text(R.id.view03_textView));
		assertEquals(introOf(2), text(R.id.view01_textView));

		swipe(width - 10, 10);
		assertEquals(2, activity.mDragGesture.getPosition());
		assertEquals(activity.findViewById(R.id.view01_relative), pages.getChildAt(pages.getChildCount() - 1));
		swipe(10, width - 10);
		assertEquals(1, activity.mDragGesture.getPosition());
	}

	@Test
	public void oneWordDoesNotTurnAndNoWordStillOpens() {
		open("2");
		// The front page shows the introduction from the fourth entry of word 2's row, and a swipe
		// cannot leave the only word.
		assertEquals(AppResource.getInstance().mWordInfo[1][3], text(R.id.view03_textView));
		swipe(DeviceProfile.getInstance().getScreenWidth() - 10, 10);
		assertEquals(0, activity.mDragGesture.getPosition());

		open();
		// With no unlocked word the position is -1 and the text is empty, yet the screen still
		// opens.
		assertEquals(-1, activity.mDragGesture.getPosition());
		assertEquals("", text(R.id.view03_textView));
	}

	@Test
	public void saveAsksThenWritesTheBlackPictureUnderStorage() {
		open("3");
		tapButton(0);
		String said = confirm();
		File saved = new File(storage(), "jiong.png");
		// The success message is the tip followed by the file's path; doubled slashes are
		// collapsed before comparing.
		assertEquals(activity.getText(R.string.tip_savesuccess) + storage().getPath() + "/jiong.png",
				said.replace("//", "/"));
		assertTrue(saved.isFile());
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		// The saved picture is the word's _black raw image, checked by width and by one pixel.
		Bitmap black = BitmapFactory.decodeResource(activity.getResources(),
				activity.getResources().getIdentifier("jiong_black", "raw", activity.getPackageName()));
		assertEquals(black.getWidth(), png.getWidth());
		assertEquals(black.getPixel(50, 50), png.getPixel(50, 50));

		open();
		tapButton(0);
		// With nothing unlocked, Save answers with the tip_savesend message.
		assertEquals(activity.getText(R.string.tip_savesend).toString(), confirm());
	}

	@Test
	public void sendAsksThenWritesTheTempPictureAndOffersTheShareChooser() throws Exception {
		open("1");
		tapButton(1);
		confirm();
		// Send writes the temporary picture first, then starts a chooser around an ACTION_SEND of
		// that file with the introduction as its text.
		File temp = new File(storage(), "TempBmp.png");
		assertTrue(temp.isFile());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(introOf(0), send.getStringExtra(Intent.EXTRA_TEXT));

		// a mail app that takes pictures is found for the picture sent by mail
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
		IntentFilter pictures = new IntentFilter(Intent.ACTION_SEND, "image/*");
		pictures.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, pictures);
		// With activity checking on, sendEmailImageText resolves its intent against the registered
		// activity that takes image sends, and so returns true.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(new CtrlUnLockWord(activity).sendEmailImageText("send", introOf(0), temp.getPath()));

		open();
		tapButton(1);
		// With nothing unlocked, Send answers with the tip_sendfail message.
		assertEquals(activity.getText(R.string.tip_sendfail).toString(), confirm());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void saveAndSendAnswerAllOverTheirDrawnButtonsOnALargerScreen() {
		open("1");
		// On a larger screen the lightbox scales, so taps a quarter, half and three quarters down
		// each button check that the hit area follows the drawn buttons.
		for (float down : new float[] { 0.25f, 0.5f, 0.75f }) {
			// Cleared so confirm reads this round's dialogs.
			ShadowAlertDialog.reset();
			tapButton(0, down);
			confirm();
			// Deleting the saved picture both checks that it was written and lets the next round
			// write it again.
			assertTrue(new File(storage(), "da.png").delete());
			tapButton(1, down);
			confirm();
			assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		}
	}

	@Test
	public void theMenuReturnsNewGameOrExitAndOpensWiYunHelpAndAbout() {
		open("1");
		shadowOf(activity).clickMenuItem(UnLockActivity.MENU_HELP);
		assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(UnLockActivity.MENU_ABOUT);
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(UnLockActivity.MENU_WIYUN);
		assertTrue(TestSupport.log("WiGame").contains("startUI[]"));
		shadowOf(activity).clickMenuItem(UnLockActivity.MENU_NEWGAME);
		// New game and exit are passed back to the caller as result codes before the screen
		// finishes; GameActivity acts on those codes when the result comes back to it.
		assertEquals(UnLockActivity.MENU_NEWGAME, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		open("1");
		shadowOf(activity).clickMenuItem(UnLockActivity.MENU_EXIT);
		assertEquals(UnLockActivity.MENU_EXIT, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
