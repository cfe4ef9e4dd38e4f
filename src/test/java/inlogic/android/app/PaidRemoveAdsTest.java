/*
 * Opens the dialog from row 4 and primes Billing with a paid order before the Buy click. It then
 * waits, because the banner is hidden on the UI thread.
 */
package inlogic.android.app;

import static org.junit.Assert.*;

import android.app.Dialog;

import billing.Billing;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sk.minotra.AppTest;
import sk.minotra.X;
import sk.minotra.protennis2013.vserv.R;

/** Remove Ads, paid branch: a paid purchase makes the app premium, hides the banner and reports the sale. */
public class PaidRemoveAdsTest extends AppTest {
	@Test
	public void paidPurchaseTurnsPremium() {
		tapRow(launch(), 4);
		Billing.setPaid("order-1", 0.99);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.removeAds).performClick();
		// hideAdMob posts its change to the UI thread, so the test waits for it instead of
		// asserting at once.
		waitFor(() -> !X.bannerAdMob.adView.isShown());
		assertTrue(InlogicMidletActivity.mIsPremium);
		assertFalse(d.isShowing());
		// The order id reaches the tracker through the shop event.
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").toString().contains("order-1"));
	}
}
