/*
 * Checks WordManager against the word table TestSupport loads and the WORDCFG preferences: how a
 * word's stroke string becomes a sequence whose repeated strokes are handed out in order, how a
 * stored version other than the current one locks every word again, and how a word is picked among
 * the locked ones and then unlocked.
 */
package com.velvaza.trueword.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.velvaza.trueword.AppResource;
import com.velvaza.trueword.SharedPref;
import com.velvaza.trueword.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordManagerTest {
	private Application app;
	private SharedPreferences states;

	@Before
	public void load() {
		TestSupport.loadResources();
		app = RuntimeEnvironment.getApplication();
		states = app.getSharedPreferences(SharedPref.WORDCFG, Context.MODE_PRIVATE);
	}

	@Test
	public void strokesParseFromTheWordInfoAndARepeatedStrokeTakesItsNextPlace() {
		WordManager words = new WordManager(app);
		// The third entry is the stroke string; "12|3|" splits into two strokes because Java's
		// split drops the trailing empty part, and stroke 12 takes place 0.
		words.setChoiceStroke(new String[] { "9", "x", "12|3|", "" });
		assertEquals(2, words.getSequenceCount());
		assertEquals(0, words.getSequenceByStroke(12));

		words.setChoiceStroke(AppResource.getInstance().mWordInfo[1]); // shan: 2|5|2
		// Each look-up takes a stroke's next unused place: for 2|5|2 the first 2 gives 0, the
		// second gives 2 and a third gives -1, while a stroke the word lacks gives -1 at once.
		assertEquals(-1, words.getSequenceByStroke(1));
		assertEquals(0, words.getSequenceByStroke(2));
		assertEquals(2, words.getSequenceByStroke(2));
		assertEquals(-1, words.getSequenceByStroke(2));
		assertEquals(1, words.getSequenceByStroke(5));
	}

	@Test
	public void aNewVersionLocksEveryWordAgainAndTheSameVersionKeepsThem() {
		SharedPref pref = new SharedPref(app);
		// Version "0" makes the next WordManager reset the version to "1" and lock every word, the
		// 2 just unlocked included.
		pref.reputWordCfgInfo(new String[] { "1", "2", "3" }, "0");
		pref.setSharedPrefUnLock("2");
		new WordManager(app);
		assertEquals("1", states.getString(SharedPref.VERSION, ""));
		assertFalse(states.getBoolean("2", true));

		// With the version now matching, the unlock survives, leaving one word unlocked and two
		// locked.
		pref.setSharedPrefUnLock("2");
		WordManager words = new WordManager(app);
		assertTrue(states.getBoolean("2", false));
		assertEquals(1, words.getUnLockCount());
		assertEquals(2, words.getLockedNumber());

		// setAllLock locks every word but leaves the version as it is.
		pref.setAllLock();
		assertEquals("1", states.getString(SharedPref.VERSION, ""));
		assertEquals(0, new WordManager(app).getUnLockedNumber());
	}

	@Test
	public void aWordIsChosenAmongTheLockedOnesAndUnlockingItCounts() {
		TestSupport.unlockOnly("1", "3");
		WordManager words = new WordManager(app);
		// Word 2 is the only locked word, so all twenty picks land on it, and its three strokes
		// give three sequence bitmaps.
		for (int i = 0; i < 20; i++) {
			words.SelectWord();
			assertEquals("2", words.getSelectedWordID());
		}
		assertEquals(3, words.seqStrBmps.length);

		words.setUnLock();
		assertTrue(states.getBoolean("2", false));
		assertEquals(3, words.getUnLockCount());
		words.SelectWord(); // every word unlocked: any of them
		assertTrue(words.getSelectedWordID().matches("[123]"));
	}
}
