/*
 * Robolectric test built on AppTest. Each Analytics send call is made once, then the tracker's log
 * messages are joined line by line and compared as a single string. The order of the calls and the
 * exact categories, actions and labels therefore all matter.
 */
package inlogic.android.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import sk.minotra.AppTest;

public class AnalyticsTest extends AppTest {
	@Test
	public void eachCallReachesTheTracker() {
		Analytics a = Analytics.getInstance();
		a.sendUiClickEvent("Play");
		a.sendFbSharekEvent("Share");
		a.sendRateIt("Yes");
		// true maps to the Banner320x50 action and false to Rect300x250, matching AdMob's
		// smart-banner check.
		a.sendAdMob("Click", true);
		a.sendAdMob("Click", false);
		a.sendRemoveAds("Buy", true);
		a.sendRemoveAds("Get", false);
		// One sale logs two hits, a transaction and an item, both with id T1 and price 0.99.
		a.sendShopEvent("T1", "remove_ads", "No ads", 0.99);
		StringBuilder hits = new StringBuilder();
		// Collects only the messages logged under the tracker's tag, in logging order.
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("EasyTracker"))
			hits.append(i.msg).append('\n');
		String e = "{hit=event, category=";
		assertEquals(e + "Menu 2, action=Button Click, label=Play, value=0}\n"
				+ e + "Facebook, action=Facebook Event, label=Share, value=0}\n"
				+ e + "Dialog 2, action=Rate it, label=Yes, value=0}\n"
				+ e + "AdMob 2, action=Banner320x50, label=Click, value=0}\n"
				+ e + "AdMob 2, action=Rect300x250, label=Click, value=0}\n"
				+ e + "Dialog 2, action=Remove ads - buy and download, label=Buy, value=0}\n"
				+ e + "Dialog 2, action=Remove ads - download, label=Get, value=0}\n"
				+ "{hit=transaction, id=T1, affiliation=Play Store, revenue=0.99, tax=0.0, shipping=0.0}\n"
				+ "{hit=item, id=T1, name=No ads, sku=remove_ads, category=Remove Ads, price=0.99, quantity=1}\n",
				hits.toString());
	}
}
