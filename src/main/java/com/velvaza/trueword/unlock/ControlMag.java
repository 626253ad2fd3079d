/*
 * Handles the lightbox buttons on the unlock screen. On touch release it tests the point against
 * UnLockResource's button rectangles: index 0 asks to save the current word's picture, and index 1
 * asks to share it. After confirmation, both paths take DragGesture's position, map it through
 * UWordMag.aryUWordId to a word id and name, and decode the raw resource named after the word with
 * "_black" appended. Save writes that image as "<name>.png" under a folder on external storage.
 * Send writes it to one fixed temp file there and opens a share chooser. Any exception on the way
 * is shown as a failure dialog.
 */
package com.velvaza.trueword.unlock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;

import com.velvaza.trueword.R;

public class ControlMag {

	private String saveFilePath;
	private String tempFileName;
	private UnLockActivity unLockAct;
	private CtrlUnLockWord ctrlUnLockWord;
	/**
	 * Appended to the external storage directory, so the folder path ends with a separator and
	 * file names can be concatenated directly.
	 */
	private static final String FILEPATH = "/digimobostudio/";
	private static final String TEMPFILENAME = "TempBmp.png";

	public ControlMag(UnLockActivity unLockActivity) {
		unLockAct = unLockActivity;
		ctrlUnLockWord = new CtrlUnLockWord(unLockAct);
		saveFilePath = Environment.getExternalStorageDirectory() + FILEPATH;
		tempFileName = TEMPFILENAME;
	}

	public boolean onTouchEvent(MotionEvent ev) {

		// Only the release of a touch counts, so a press and its moves never open a dialog.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			int len = UnLockResource.getInstance().mLBBtRect.length;
			for (int i = 0; i < len; i++) {
				// Every rectangle containing the point triggers its case, and indices above 1
				// match no case and are ignored.
				if (UnLockResource.getInstance().mLBBtRect[i].contains(
						(int) ev.getX(), (int) ev.getY()))
					switch (i) {
					case 0:
						onIsSaveDialog();
						break;
					case 1:
						onIsSendDialog();
						break;
					}
			}
		}
		// Always returns false, so the activity treats the touch as unconsumed.
		return false;
	}

	private void onIsSaveDialog() {
		// Locks this instance only while the dialog is built and shown; the button callbacks run
		// later, outside the lock.
		synchronized (this) {
			Dialog dialogSave = new AlertDialog.Builder(unLockAct)
					.setTitle(
							unLockAct.getResources().getText(
									R.string.tip_dialogtital))
					.setMessage(
							unLockAct.getResources().getText(
									R.string.tip_savemessage))
					.setPositiveButton(
							unLockAct.getResources().getText(R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										int item = unLockAct.mDragGesture
												.getPosition();
										// A position of -1 means there is no current item, so only
										// a notice is shown and nothing is written.
										if (item == -1) {

											new AlertDialog.Builder(unLockAct)
													.setTitle(
															unLockAct
																	.getText(R.string.tip_dialogtital))
													.setMessage(
															unLockAct
																	.getText(R.string.tip_savesend))
													.show();
										} else {
											// item indexes the list of ids, not the word table;
											// the id is then looked up to get the word's name.
											int unLockIndex = unLockAct.mUWordMag.aryUWordId
													.get(item);
											String strName = unLockAct.mUWordMag
													.getUnWordName(unLockIndex);
											// The resource name is the word name plus "_black", so
											// the word "abc" uses raw resource "abc_black".
											int IDRes = unLockAct.getResources()
													.getIdentifier(
															strName
																	+ "_black",
															"raw",
															unLockAct
																	.getPackageName());
											Bitmap saveImage = BitmapFactory
													.decodeResource(
															unLockAct
																	.getResources(),
															IDRes);
											CtrlUnLockWord.saveBmpToLocal(
													saveFilePath, strName
															+ ".png",
													saveImage);
											// The success message appends the full path written,
											// for example the folder followed by "abc.png".
											new AlertDialog.Builder(unLockAct)
													.setTitle(
															unLockAct
																	.getText(R.string.tip_dialogtital))
													.setMessage(
															unLockAct
																	.getText(R.string.tip_savesuccess)
																	+ saveFilePath
																	+ strName
																	+ ".png")
													.show();
											// The bitmap is recycled once it has been written, and
											// it must not be drawn or reused after that.
											if (!saveImage.isRecycled()) {
												saveImage.recycle();
												System.gc();
											}
										}
									} catch (Exception e) {
										// A null bitmap or a bad index lands here, and the user
										// sees the save-failed dialog.
										e.printStackTrace();
										new AlertDialog.Builder(unLockAct)
												.setTitle(
														unLockAct
																.getText(R.string.tip_dialogtital))
												.setMessage(
														unLockAct
																.getText(R.string.tip_savefail))
												.show();
									}
								}
							})
					.setNegativeButton(
							unLockAct.getResources().getText(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();

			dialogSave.show();
		}

	}

	private void onIsSendDialog() {
		synchronized (this) {
			Dialog dialogSave = new AlertDialog.Builder(unLockAct)
					.setTitle(
							unLockAct.getResources().getText(
									R.string.tip_dialogtital))
					.setMessage(
							unLockAct.getResources().getText(
									R.string.tip_sendmessage))
					.setPositiveButton(
							unLockAct.getResources().getText(R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										int item = unLockAct.mDragGesture
												.getPosition();
										// Unlike save, a missing current item reuses the
										// send-failed message.
										if (item == -1) {
											new AlertDialog.Builder(unLockAct)
													.setTitle(
															unLockAct
																	.getText(R.string.tip_dialogtital))
													.setMessage(
															unLockAct
																	.getText(R.string.tip_sendfail))
													.show();
										} else {
											int unLockIndex = unLockAct.mUWordMag.aryUWordId
													.get(item);
											String strName = unLockAct.mUWordMag
													.getUnWordName(unLockIndex);
											String strText = unLockAct.mUWordMag
													.getUnWordIntro(unLockIndex);
											int IDRes = unLockAct.getResources()
													.getIdentifier(
															strName
																	+ "_black",
															"raw",
															unLockAct
																	.getPackageName());
											Bitmap sendImage = BitmapFactory
													.decodeResource(
															unLockAct
																	.getResources(),
															IDRes);
											// Every send overwrites the same temp file, so the
											// chooser always gets the most recent image.
											CtrlUnLockWord.saveBmpToLocal(
													saveFilePath, tempFileName,
													sendImage);
											// The image path handed over is the same folder plus
											// temp-name pair that was just written.
											ctrlUnLockWord
													.sendChoiceImageText(
															"send",
															strText,
															saveFilePath
																	+ tempFileName);
											if (!sendImage.isRecycled()) {
												sendImage.recycle();
												System.gc();
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										new AlertDialog.Builder(unLockAct)
												.setTitle(
														unLockAct
																.getText(R.string.tip_dialogtital))
												.setMessage(
														unLockAct
																.getText(R.string.tip_sendfail))
												.show();
									}
								}

							})
					.setNegativeButton(
							unLockAct.getResources().getText(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();

			dialogSave.show();
		}

	}
}
