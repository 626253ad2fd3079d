/*
 * Singleton resource that loads the game's typeface from assets and splits the wordinfo string
 * array into a table of word fields. loadResource needs mContext set beforehand, and the other
 * lifecycle hooks do nothing.
 */
package com.velvaza.trueword;

import android.graphics.Typeface;

import com.velvaza.gameengine.resource.AbstractResource;

public class AppResource extends AbstractResource {

	/*singleton*/
	private static AppResource mInstance = null;
	private AppResource(){	
	}
	public static synchronized AppResource getInstance(){
		if(mInstance == null){
			mInstance = new AppResource();
		}
		return mInstance;
	}
	
	public Typeface mTypeface;
	public String[][] mWordInfo;
	
	@Override
	public void loadResource() {
		mTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/font.ttf");
		// each entry holds up to 4 fields separated by '#'
        String[] sourceStrArray = mContext.getResources().getStringArray(R.array.wordinfo);
        // Each row has four slots. An entry with fewer fields leaves null slots, and one with more
        // throws ArrayIndexOutOfBoundsException.
        mWordInfo = new String[sourceStrArray.length][4];
        for (int i = 0; i < sourceStrArray.length; i++) {
            String[] tempArray = sourceStrArray[i].split("#");
            for (int j = 0; j < tempArray.length; j++) {
                mWordInfo[i][j] = tempArray[j];
            }
        }
	}

	@Override
	public void loadStaticDatas() {
	}
	@Override
	public void freeResource() {
	}
	
	@Override
	public void convertCoordinate() {
	}
	
	public int getRandom(int min, int max){
		// The result lies in [min, max): min 2 and max 5 give 2, 3 or 4, and min equal to max
		// always gives min.
		return min + (int) (Math.random()*(max-min));
	}
}
