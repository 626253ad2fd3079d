package com.velvaza.trueword;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one boolean per word id plus a VERSION string in the "wordState" file. setSharedPrefUnLock
 * writes true.
 */
public class SharedPref {

	private SharedPreferences sharedpref = null;
	public static final String WORDCFG = "wordState";
	public static final String VERSION = "Version";

	public SharedPref(Context context)
	{
		// get preferences file
		sharedpref = context.getSharedPreferences(WORDCFG, Context.MODE_PRIVATE);
	}
	/**
	 * Marks the given key as unlocked.
	 * @param key word id
	 * @return true if the change was committed
	 */
	public boolean setSharedPrefUnLock(String key){
		boolean result = false;
		try {
			result = sharedpref.edit().putBoolean(key, true).commit();
		} catch (Exception e) {
			Log.d("[CtrlSharedPref]", "addSharedPref=>"+e.getMessage());
		}
		return result;
	}
	
	public void setAllLock(){
		// reset every entry except the version to false
		try {
			SharedPreferences.Editor ed = sharedpref.edit();
		    //get all elements from this set of the hash 
			Set< ? > entries = sharedpref.getAll().entrySet();  

			Iterator< ? > iter = entries.iterator();  
			while (iter.hasNext()){  
			    Map.Entry< ?,?> entry = (Map.Entry< ?,?>) iter.next();
			    // VERSION holds a string, so it is left out of the reset.
			    if(!entry.getKey().equals(VERSION))
			    {
			    	ed.putBoolean(entry.getKey().toString(), false);
			    }
			}
			ed.commit();  
		} catch (Exception e) {
			Log.d("[CtrlSharedPref]", "addSharedPref=>"+e.getMessage());
		}
	}
	
    public boolean reputWordCfgInfo(String[]keylist,String version) {
		// clear all preferences and write the version and keys again
    	boolean result = false;
		try {
			SharedPreferences.Editor ed = sharedpref.edit(); 
			// On commit, clear() is applied before the puts whatever the call order, so the new
			// version and keys survive.
			ed.clear();
			ed.putString(VERSION, version);
			for(int i=0;i<keylist.length;i++){
				ed.putBoolean(keylist[i], false);
			}
			result = ed.commit();
		} catch (Exception e) {
			Log.d("[CtrlSharedPref]", "deleteAllSharedPref=>"+e.getMessage());
		}
		return result;
	}
	
	public ArrayList<State> getSharedInfo(){
		ArrayList<State> tempArray = new ArrayList<State>();
	    //get all elements from this set of the hash 
		Set< ?> entries = sharedpref.getAll().entrySet(); 
		
		Iterator< ?> iter = entries.iterator();  
		while (iter.hasNext()){  
		    Map.Entry< ?, ?> entry = (Map.Entry< ?, ?>) iter.next();
		    // Every entry other than VERSION must be a Boolean, because this cast sits outside any
		    // catch.
		    if(!entry.getKey().equals(VERSION))
		    {
		    	tempArray.add(new State(entry.getKey().toString(),
		    			((Boolean)entry.getValue()).booleanValue()));
		    }
		}
		
		return tempArray;
	}
	
	/**
	 * isLocked carries the stored flag unchanged, and setSharedPrefUnLock sets that flag to true.
	 */
	public static class State 
	{
		public String id;
		public boolean isLocked;
		
		public State(String id, boolean isLocked)
		{
			this.id = id;
			this.isLocked = isLocked;
		}
	}
	
	public String getVersionInfo(){
		
		// Returns an empty string until reputWordCfgInfo has stored a version.
		return sharedpref.getString(VERSION,"");
		
	}
}
