/*
 * Keeps per-word lock states read from SharedPref, picks a random row from AppResource's word
 * table, parses its stroke order and slices its image into per-stroke bitmaps. The constructor
 * first resets the stored word config when the app versionCode has changed, then loads the states.
 * SelectWord must run before any getter that indexes wordInfo, whose rows hold the id at 0, an
 * image resource name at 1, the stroke list at 2 and the introduction at 3. The selection and
 * parsing steps synchronize on this instance.
 */
package com.velvaza.trueword.game.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.velvaza.gameengine.imgproc.ImgProc;
import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.SharedPref;
import com.velvaza.trueword.game.wordview.WordViewResource;

import java.util.ArrayList;
import java.util.List;

//负责同一词的所有读写操作
public class WordManager {
    private Context context = null;
    private SharedPref sharedPref = null;
    private List<SharedPref.State> wordStates = null;
    public String[] wordInfo = null;
    private List<Integer> strokes = null;
    public Bitmap[] seqStrBmps = null;
    public byte unLockCount = 0;
    public byte lockCount = 0;

    public WordManager(Context context) {
        this.context = context;
        this.sharedPref = new SharedPref(context);
        this.wordStates = new ArrayList<>();
        this.strokes = new ArrayList<>();
        checkVersion();
        readWordState();
    }
    private void checkVersion(){
        synchronized (this) {
            try {
                String versionCode = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                Log.d("[WordManager]", "checkVersion=>shared Version =" + sharedPref.getVersionInfo());
                // On a version mismatch, the ids from column 0 of every word row are passed with
                // the new version to reputWordCfgInfo.
                if (!sharedPref.getVersionInfo().equals(versionCode)) {
                    int length = AppResource.getInstance().mWordInfo.length;
                    String[] aryWordID = new String[length];
                    for (int i = 0; i < length; i++) {
                        aryWordID[i] = AppResource.getInstance().mWordInfo[i][0];
                    }
                    sharedPref.reputWordCfgInfo(aryWordID, versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean readWordState(){
        synchronized (this){
            boolean iReturn = true;
            wordStates = sharedPref.getSharedInfo();
            // A null result leaves wordStates null, and the method reports this by returning
            // false.
            if(wordStates == null){
                Log.d("[WordManager]", "readWordState=>readWordState fail!");
                iReturn = false;
            }
            return iReturn;
        }
    }

    public void checkIsAllUnLock(){
        synchronized (this){
            this.lockCount = 0;
            this.unLockCount = 0;
            // Go by the code: a state with isLocked false is counted in lockCount and one with
            // isLocked true in unLockCount, e.g. {false, true, true} gives lockCount 1 and
            // unLockCount 2; setUnLock sets isLocked to true.
            for(SharedPref.State state : wordStates){
                if(!state.isLocked)
                    this.lockCount++;
                else
                    this.unLockCount++;
            }
        }
    }

    public String[] randomGetWordInfo(){
        synchronized (this) {
            String[] info = null;
            int len = wordStates.size();
            int index = AppResource.getInstance().getRandom(0, len);
            // When at least one state has isLocked false, walk forward from the random index,
            // wrapping from len to 0, until such a state is found; e.g. len 4, start 2, states 2
            // and 3 true, state 0 false gives index 0. With lockCount 0 the random index is kept.
            if (lockCount != 0) {
                while (wordStates.get(index).isLocked) {
                    index++;
                    if (index == len)
                        index = index % len;
                }
            }
            // Returns null when no row's id matches the chosen state.
            for (int i = 0; i < AppResource.getInstance().mWordInfo.length; i++) {
                if (AppResource.getInstance().mWordInfo[i][0].equals(wordStates.get(index).id)) {
                    info = AppResource.getInstance().mWordInfo[i];
                    break;
                }
            }
            return info;
        }
    }

    public void setChoiceStroke(String[] info){
        synchronized (this) {
            // The list is cleared first, so a replay starts from the full order.
            String str = info[2];
            strokes.clear();
            // Splits column 2 on '|', e.g. "3|1|2" gives [3, 1, 2]; a trailing empty piece is
            // skipped, so "3|1|" gives [3, 1].
            int index = str.indexOf("|");
            while (index != -1) {
                String tempStr = str.substring(0, index);
                strokes.add(Integer.parseInt(tempStr));
                str = str.substring(index + 1, str.length());
                index = str.indexOf("|");
            }

            if(!str.equals(""))
                strokes.add(Integer.parseInt(str));
        }
    }

    private void loadChoicedWordImg(){
        synchronized (this) {
            try {
                // Column 1 names a raw resource; the decoded image is transformed by the screen
                // matrix before being split into word-sized tiles, and the transformed source is
                // recycled only after the split.
                int id = context.getResources().getIdentifier(wordInfo[1], "raw", context.getPackageName());
                Bitmap srcWordImage = BitmapFactory.decodeResource(context.getResources(), id);
                srcWordImage = Bitmap.createBitmap(srcWordImage, 0, 0, srcWordImage.getWidth(), srcWordImage.getHeight(), DeviceProfile.getInstance().getScreenMatrix(), true);
                seqStrBmps = ImgProc.SplitImage(srcWordImage, WordViewResource.getInstance().wordSize.width, WordViewResource.getInstance().wordSize.height);
                if (!srcWordImage.isRecycled())
                    srcWordImage.recycle();
            } catch (Exception e) {
                // Failures are only logged, leaving seqStrBmps null as reChoiceCycle set it.
                Log.d("[WordManager]", "loadChoicedWordBmp=>" + e.getMessage());
            }
        }
    }

	//设置词
    public void SelectWord(){
        synchronized (this) {
            //释放之前的空间
            reChoiceCycle();
            //统计解锁状态后随机选取一个词语
            checkIsAllUnLock();
            // checkIsAllUnLock must run first, because randomGetWordInfo relies on lockCount.
            wordInfo = randomGetWordInfo();
            Log.d("[WordManager]", "SelectWord=>info  " + wordInfo.toString());
            //解析该词语的笔顺顺序
            setChoiceStroke(wordInfo);
            //读取词语图片并按笔画切分
            loadChoicedWordImg();
        }
    }

    /**
     * Recomputes the counts before returning; getLockCount returns whatever the last recount left.
     */
    public int getUnLockCount(){
        checkIsAllUnLock();
        return unLockCount;
    }

    public int getLockCount(){
        return lockCount;
    }

    public int getWordCount(){
        return wordStates.size();
    }

    public String getSelectedWordID(){
        return wordInfo[0];
    }

    public String getSelectedWordName(){
        return wordInfo[1];
    }

    public String getSeldWordIntr(){
        return wordInfo[3];
    }

    /**
     * Rereads the states from SharedPref, replacing wordStates, then counts isLocked false, the
     * same states checkIsAllUnLock puts in lockCount.
     */
    public int getLockedNumber(){
        int iReturn = 0;
        readWordState();
        for(SharedPref.State state : wordStates){
            if(!state.isLocked)
                iReturn++;
        }
        return iReturn;
    }

    /**
     * Does the same reread but counts states with isLocked true.
     */
    public int getUnLockedNumber(){
        int countLocked = 0;
        readWordState();
        for(SharedPref.State state : wordStates){
            if(state.isLocked)
                countLocked++;
        }
        return countLocked;
    }

    /**
     * Returns the position of the first entry equal to stroke and marks it -1, so a repeated
     * number maps to its next occurrence; e.g. with [3, 1, 3], stroke 3 gives 0, then 2, then -1.
     * Returns -1 when there is no match.
     */
    public int getSequenceByStroke(int stroke) {
        int iReturn = -1;

        for (int i = 0;i < strokes.size(); i++) {
            if (strokes.get(i) == stroke) {
                iReturn = i;
                strokes.set(i, -1);
                break;
            }
        }

        return iReturn;
    }

    /**
     * Marks the current word's state in memory and persists it by id.
     */
    public void setUnLock(){
        for (int i = 0; i < wordStates.size(); i++) {
            if (wordStates.get(i).id.equals(wordInfo[0]))
                wordStates.get(i).isLocked = true;
        }
        sharedPref.setSharedPrefUnLock(wordInfo[0]);
    }

    public int getSequenceCount(){
        return strokes.size();
    }

    public void reChoiceCycle(){
        seqStrBmps = null;
        System.gc();
    }

    /**
     * After this the instance holds no data, so it must not be used again.
     */
    public void reCycle(){
        sharedPref = null;
        wordStates = null;
        wordInfo = null;
        strokes = null;
        reChoiceCycle();
    }
}
