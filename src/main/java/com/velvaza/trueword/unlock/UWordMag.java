/*
 * Loads the saved word states from SharedPref and keeps, in aryUWordId, the numeric ids of each
 * entry whose isLocked flag is set, in stored order. The lookups read AppResource's mWordInfo
 * table, where column 0 holds the id as text, column 1 the name and column 3 the intro.
 */
package com.velvaza.trueword.unlock;

import android.content.Context;

import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.SharedPref;

import java.util.ArrayList;

public class UWordMag {
	
	public static final byte VIEW_FRONT = 1;
	public static final byte VIEW_MIDDLE = 2;
	public static final byte VIEW_BACK = 3;
	
	public ArrayList<Integer> aryUWordId = new ArrayList<Integer>();
	private Context context = null;
	private SharedPref sharedPref = null;
	private ArrayList<SharedPref.State> aryWordState = null;
	
	public UWordMag(Context con) {
		context = con;
		sharedPref = new SharedPref(context);
		aryWordState = sharedPref.getSharedInfo();
		InitUnWordMag();
	}
	
	private void InitUnWordMag(){
		int len = aryWordState.size();
		// With no saved states, the id list is left as it is, which is empty for a new instance.
		if (len > 0) {
			aryUWordId.clear();
			for (int i = 0; i < len; i++) {
				if(aryWordState.get(i).isLocked){
					// Stored ids must be decimal text, or parseInt throws and construction fails.
					aryUWordId.add(Integer.parseInt(aryWordState.get(i).id));
				}
			}
		}
	}

	/**
	 * Takes a row index into mWordInfo, not a word id as the other lookups do.
	 */
	public String getUnWordID(int idIndex) {
		return AppResource.getInstance().mWordInfo[idIndex][0];
	}
	
	public String getUnWordName(int id){
		int arrysize = AppResource.getInstance().mWordInfo.length;
		String strName = null;
		for (int i = 0; i < arrysize; i++) {
			// Scans the rows in order and stops at the first matching id; if none matches, null is
			// returned.
			if (Integer.parseInt(AppResource.getInstance().mWordInfo[i][0]) == id) {
				strName = AppResource.getInstance().mWordInfo[i][1];
				break;
			}
		}
		return strName;
	}
	
	public String getUnWordIntro(int id){
		int arrysize = AppResource.getInstance().mWordInfo.length;
		String strIntro = null;
		for (int i = 0; i < arrysize; i++) {
			if (Integer.parseInt(AppResource.getInstance().mWordInfo[i][0]) == id) {
				strIntro = AppResource.getInstance().mWordInfo[i][3];
				break;
			}
		}
		return strIntro;
	}
}
