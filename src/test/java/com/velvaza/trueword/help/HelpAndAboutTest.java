package com.velvaza.trueword.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
		DeviceProfile profile = DeviceProfile.getInstance();
		profile.initialize(Robolectric.buildActivity(Activity.class).setup().get());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// the Email and More games buttons, 200x50 at (54, 250) and (9, 392) of the 320x480 design
		TestSupport.tap(about, 154 * profile.getWidthScale(), 275 * profile.getHeightScale());
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.parse("mailto:contact@studio.example"), mail.getData());
		TestSupport.tap(about, 109 * profile.getWidthScale(), 417 * profile.getHeightScale());
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("http://www.studio.example/zh/m/index.php"), page.getData());
	}
}
