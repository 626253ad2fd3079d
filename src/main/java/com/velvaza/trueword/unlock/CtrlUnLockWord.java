/*
 * Writes files to local storage and hands text and images to other apps. The two static methods
 * join a directory and a file name, create the directory if needed, and write either a
 * PNG-compressed bitmap or raw text bytes. The instance methods build Intents and start them
 * through the context given to the constructor. Each method returns true unless it caught an
 * exception, which it logs before returning false.
 */
package com.velvaza.trueword.unlock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CtrlUnLockWord {

	private Context context;
	
	public CtrlUnLockWord(Context con) {
		context = con;

	}
	
	/**
	 * fileDir is joined to the name with no separator, so it must end with one: "/sdcard/x/" plus
	 * "a.png" gives "/sdcard/x/a.png".
	 */
	public static boolean saveBmpToLocal(String fileDir,String bmpName,Bitmap bitmap){
		boolean result = true;
		try {
			File file = new File(fileDir + bmpName);
			File filePath = new File(fileDir);
			if(!filePath.exists()){
				// mkdir creates only the last folder, so a missing parent folder makes the later
				// write fail and return false.
				filePath.mkdir();
			}
			// Returns false when the file already exists; the stream opened next truncates it
			// anyway, so older content is replaced.
			file.createNewFile(); //创建文件
			try (FileOutputStream fileOS = new FileOutputStream(file)) { //获取文件流
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOS);
				fileOS.flush();
			}
		} catch (FileNotFoundException e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false; //保存失败
		} catch (IOException e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false; 
		} catch (Exception e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false; 
		}
		return result;
	}
	
	public static boolean saveTextToLocal(String fileDir,String bmpName,String text){
		boolean result = true;
		try {
			File file = new File(fileDir + bmpName);
			File filePath = new File(fileDir);
			if(!filePath.exists()){
				filePath.mkdir();
			}
			file.createNewFile(); //创建文件
			try (FileOutputStream fileOS = new FileOutputStream(file)) { //获取文件流
				// getBytes uses the platform default charset.
				fileOS.write(text.getBytes());
				fileOS.flush();
			}
		} catch (FileNotFoundException e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false; //保存失败
		} catch (IOException e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false; 
		} catch (Exception e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false; 
		}
		return result;
	}
	
	public boolean sendSMSText(String text){
		boolean result = true;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("sms_body", text); 
			intent.setType("vnd.android-dir/mms-sms");
			context.startActivity(intent); 
		} catch (Exception e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false;
		}
		return result;
	}
	
	public boolean sendMMSImageText(String bmpPath,String text){
		boolean result = true;
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);  
			// Names one specific messaging component; if that activity is missing, startActivity
			// throws, and the method returns false.
			intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
			intent.putExtra("sms_body", text);
			// Uri.parse keeps the path as given, while sendChoiceImageText uses Uri.fromFile,
			// which adds the file scheme.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(bmpPath)); 
			intent.setType("image/png"); 
			context.startActivity(intent); 
		} catch (Exception e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false;
		}
		return result;
	}
	
	public boolean sendEmailImageText(String title,String text,String bmpPath){
		boolean result = true;
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);  
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT,text);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(bmpPath)); 
			intent.setType("image/png"); 
			context.startActivity(intent); 
		} catch (Exception e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false;
		}
		return result;
	}
	
	public boolean sendChoiceImageText(String title,String text,String bmpPath){
		boolean result = true;
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			// The text goes both under "sms_body" and as EXTRA_TEXT, so both messaging and other
			// share targets receive it.
			intent.putExtra("sms_body", text);
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT,text);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bmpPath))); 
			intent.setType("image/png"); 
			// A chooser wraps the intent, so the user picks the target app each time.
			context.startActivity(Intent.createChooser(intent, "Please select the delivery mode:")); 
		} catch (Exception e) {
			Log.d("[Manager]" ,e.getMessage());
			result = false;
		}
		return result;
	}
}
