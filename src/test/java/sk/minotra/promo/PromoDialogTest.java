/*
 * Sets up the activity and repeatedly asks DialogFactory for the ZOMBIES promo, treating a request
 * as shown when Robolectric's list of shown dialogs grows. It checks that the first request shows
 * the promo, the next two do not, and the three after that do. It also checks that back, the
 * banner and close each dismiss it, that the app quits only when the request was made with finish
 * true, and that the banner opens a Google Play details page. Once that package is installed,
 * nothing shows.
 */
package sk.minotra.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import inlogic.android.app.InlogicMidletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sk.minotra.AppTest;
import sk.minotra.protennis2013.vserv.R;

/**
 * xhdpi sets the density to 2. Under it, scaleImage turns a 100 px wide bitmap into 200 px below.
 */
@Config(qualifiers = "xhdpi")
public class PromoDialogTest extends AppTest {
	/** Asks for the promo; returns the dialog it showed, or null. */
	static PromoDialog show(boolean finish) {
		int n = ShadowDialog.getShownDialogs().size();
		DialogFactory.showDialog(DialogType.ZOMBIES, finish);
		shadowOf(Looper.getMainLooper()).idle();
		// The size is compared, not just the latest dialog, so an earlier dialog is never taken
		// for a new one.
		return ShadowDialog.getShownDialogs().size() > n ? (PromoDialog) ShadowDialog.getLatestDialog() : null;
	}

	/** Clicks the view (0: back) and checks that the dialog closed and whether the app quit. */
	void close(Dialog d, int id, boolean quits) {
		if (id == 0)
			d.onBackPressed();
		else
			d.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertEquals(quits, activity.isFinishing());
		// Resets the finishing flag so that the next close checks only its own quit.
		shadowOf(activity).resetIsFinishing();
	}

	void assertStorePage() {
		// Only the part before the first & is compared, so any further query parameters on the
		// link do not matter.
		assertEquals("https://play.google.com/store/apps/details?id=sk.minotra.zombiesandguns", shadowOf(activity).getNextStartedActivity().getDataString().split("&")[0]);
	}

	@Test
	public void shownByCounterUnlessInstalledAndClosesOrQuits() {
		// Only the activity is set up here; the main menu is not awaited.
		activity = Robolectric.buildActivity(InlogicMidletActivity.class).setup().get();
		PromoDialog d = show(false);
		close(d, 0, false);
		assertNull(show(false));
		assertNull(show(false));
		close(show(false), R.id.ib_banner, false);
		assertStorePage();
		close(show(true), R.id.ib_close, true);
		close(show(true), R.id.ib_banner, true);
		assertStorePage();
		assertEquals(200, d.scaleImage(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), false).getWidth());
		PackageInfo p = new PackageInfo();
		p.packageName = "sk.minotra.zombiesandguns";
		shadowOf(activity.getPackageManager()).installPackage(p);
		assertNull(show(true));
	}
}
