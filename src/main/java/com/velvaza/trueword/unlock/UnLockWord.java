/*
 * Holds one unlockable word: an id, a name, an intro text and a drawable resource id that View01
 * shows as an image background.
 */
package com.velvaza.trueword.unlock;

public class UnLockWord {
    public int id;
    public String strName;
    public String strIntro;
    public int resImgId;
}
