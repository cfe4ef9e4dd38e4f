/*
 * Without a paid result, the Buy click leaves the dialog, premium and banner as they were.
 * Download starts the store page and closes the dialog. After the other game's package is
 * installed, a pause and resume make the app premium. The banner then stays hidden even after
 * showAdMob, and the main menu has four items.
 */
package inlogic.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sk.minotra.AppTest;
import sk.minotra.ScreenMenu;
import sk.minotra.X;
import sk.minotra.protennis2013.vserv.R;

/** The Remove Ads row, its dialog, and premium from Super Pocket Football. */
public class RemoveAdsTest extends AppTest {
	@Test
	public void removeAdsDialogAnswersUnpaidAndFootballMakesPremiumOnResume() {
		ScreenMenu menu = launch();
		tapRow(menu, 4);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.removeAds).performClick();
		// Pause and resume drive the MIDlet's callPauseApp and callStartApp.
		controller.pause().resume();
		assertTrue(d.isShowing() && !InlogicMidletActivity.mIsPremium && X.bannerAdMob.adView.isShown());
		d.findViewById(R.id.orDownload).performClick();
		assertEquals("market://details?id=sk.minotra.football2013.vserv", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(d.isShowing());

		PackageInfo p = new PackageInfo();
		p.packageName = "sk.minotra.football2013.vserv";
		// Installing the package makes checkPackageName return true for it.
		shadowOf(activity.getPackageManager()).installPackage(p);
		controller.pause().resume();
		assertTrue(InlogicMidletActivity.mIsPremium);
		assertFalse(X.bannerAdMob.adView.isShown());
		// showAdMob returns early for the smart banner while premium.
		X.bannerAdMob.showAdMob(Graphics.BOTTOM | Graphics.LEFT);
		assertFalse(X.bannerAdMob.adView.isShown());
		// The menu items are rebuilt when the texts are reloaded, so the count reflects premium.
		menu.loadTexts();
		assertEquals(4, ScreenMenu.mainMenuItems.length);
	}
}
