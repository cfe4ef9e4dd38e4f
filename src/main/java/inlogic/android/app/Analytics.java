/*
 * Sends gameplay and store events to Google Analytics through EasyTracker, bound to the app's
 * default activity. One lazily created instance is shared. Each send method looks up the tracker
 * again and builds an event from a fixed category and action, with the caller's text as label and
 * a value of 0. Purchases go out as a transaction followed by one item.
 */
package inlogic.android.app;

import java.util.Map;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class Analytics {
	private static Analytics instance = null;

	private Analytics() {
		// Exists only to defeat instantiation.
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public void activityStart() {
		EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY).activityStart(
				InlogicMidletActivity.DEFAULT_ACTIVITY);
	}

	public void activityStop() {
		EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY).activityStop(
				InlogicMidletActivity.DEFAULT_ACTIVITY);
	}

	public static final String MENU = "Menu 2";
	public static final String BUTTON_CLICK = "Button Click";
	public static final String DIALOG = "Dialog 2";
	public static final String RATE_IT = "Rate it";
	public static final String ADMOB = "AdMob 2";
	public static final String REMOVE_ADS = "Remove ads";
	public static final String FB = "Facebook";

	// Action
	public static final String FB_SHARE = "Facebook Event";

	public static final String ADMOB_320x50 = "Banner320x50";
	public static final String ADMOB_300x250 = "Rect300x250";

	public void sendUiClickEvent(String msg) {
		EasyTracker tracker = EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY);
		tracker.send(MapBuilder.createEvent(MENU, BUTTON_CLICK, msg, 0L).build());
	}

	/**
	 * Uses the FB category, so shares are filed apart from button clicks.
	 */
	public void sendFbSharekEvent(String msg) {
		EasyTracker tracker = EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY);
		tracker.send(MapBuilder.createEvent(FB, FB_SHARE, msg, 0L).build());
	}

	public void sendRateIt(String msg) {
		EasyTracker tracker = EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY);
		tracker.send(MapBuilder.createEvent(DIALOG, RATE_IT, msg, 0L).build());
	}

	/**
	 * The flag picks only the action: true files the label under the banner size and false under
	 * the rectangle size, both in the ADMOB category.
	 */
	public void sendAdMob(String msg, boolean is320x50) {
		EasyTracker tracker = EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY);
		if (is320x50) {
			tracker.send(MapBuilder.createEvent(ADMOB, ADMOB_320x50, msg, 0L).build());
		} else {
			tracker.send(MapBuilder.createEvent(ADMOB, ADMOB_300x250, msg, 0L).build());
		}
	}
	
	/**
	 * The action is REMOVE_ADS plus a suffix under the DIALOG category; for example, true gives
	 * "Remove ads - buy and download".
	 */
	public void sendRemoveAds(String msg, boolean buyAndDownload) {
		EasyTracker tracker = EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY);
		if (buyAndDownload) {
			tracker.send(MapBuilder.createEvent(DIALOG, REMOVE_ADS  + " - buy and download", msg, 0L).build());
		} else {
			tracker.send(MapBuilder.createEvent(DIALOG, REMOVE_ADS + " - download", msg, 0L).build());
		}
	}
	
	/**
	 * Sends the transaction first and then its single item, both keyed by tranID so the item is
	 * tied to that transaction.
	 */
	public void sendShopEvent(String tranID, String skuID, String productName, double price) {
		EasyTracker tracker = EasyTracker.getInstance(InlogicMidletActivity.DEFAULT_ACTIVITY);
		String storeName = "Play Store";
		// Tax and shipping are sent as 0.0 and no currency code is given, so price is the whole
		// revenue of the transaction.
		Map<String, String> txn = MapBuilder.createTransaction(tranID, storeName, price, 0.0, 0.0, null).build();
		tracker.send(txn);
		// Quantity is 1 and the item category is "Remove Ads", so the item price equals the
		// transaction total.
		Map<String, String> item = MapBuilder.createItem(tranID, productName, skuID, "Remove Ads", price, 1L, null).build();
		tracker.send(item);
	}
}
