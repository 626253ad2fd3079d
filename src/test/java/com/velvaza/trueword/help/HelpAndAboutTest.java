/*
 * Opens HelpActivity and AboutActivity under Robolectric: help shows its text and finishes on its
 * return button, while about turns taps on its Email and More games buttons into a mail intent and
 * a web page intent, and starts nothing for mail when no activity can take it.
 */
package com.velvaza.trueword.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velvaza.gameflow.model.DeviceProfile;
import com.velvaza.gameflow.view.about.AboutActivity;
import com.velvaza.trueword.R;
import com.velvaza.trueword.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

	@Test
	public void helpShowsItsTextAndReturns() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals(help.getText(R.string.dialog_help_tv_text),
				((TextView) help.findViewById(R.id.dialog_context_text)).getText().toString());
		help.findViewById(R.id.dialog_help_bt_return).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutMailsTheStudioAndOpensItsGamesPage() {
		// as when the system brings the screen back in a new process: no display profile yet
		ReflectionHelpers.setStaticField(DeviceProfile.class, "instance", null);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Taps are given in the 320x480 design's coordinates and scaled to the real display: (154,
		// 275) is the Email button's centre, 54 + 200/2 and 250 + 50/2, and (109, 417) the More
		// games button's.
		float widthScale = about.getWindowManager().getDefaultDisplay().getWidth() / 320f;
		float heightScale = about.getWindowManager().getDefaultDisplay().getHeight() / 480f;
		// the Email and More games buttons, 200x50 at (54, 250) and (9, 392) of the 320x480 design
		TestSupport.tap(about, 154 * widthScale, 275 * heightScale);
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.parse("mailto:contact@studio.example"), mail.getData());
		TestSupport.tap(about, 109 * widthScale, 417 * heightScale);
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("http://www.studio.example/zh/m/index.php"), page.getData());

		// with no mail app the Email button does nothing
		shadowOf(about.getApplication()).checkActivities(true);
		TestSupport.tap(about, 154 * widthScale, 275 * heightScale);
		// With activity checking on and nothing to resolve the mail intent, no activity is
		// started.
		assertNull(shadowOf(about).getNextStartedActivity());
	}
}
