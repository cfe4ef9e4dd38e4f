/*
 * Hosts the game. onCreate stores the activity in DEFAULT_ACTIVITY, which the static helpers here
 * and other classes use for context, assets and intents. It then sets a full-screen window,
 * publishes the display size to MainCanvas and creates the MIDlet X. onResume and onPause forward
 * to the MIDlet's start and pause, and onStart and onStop forward to analytics. mIsPremium is
 * shared static state: AdMob reads it, and initInApp or a paid purchase in the remove-ads dialog
 * sets it.
 */
package inlogic.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import javax.microedition.midlet.MIDlet;

import billing.Billing;
import sk.minotra.MainCanvas;
import sk.minotra.X;
import sk.minotra.protennis2013.vserv.R;

/**
 * The app's start: creates the MIDlet X and drives it through the activity's life cycle.
 */
public class InlogicMidletActivity extends Activity {
	/**
	 * Null until onCreate runs, so the static helpers such as showAdFreeDialog and showMoreGames
	 * need the activity to have been created.
	 */
	public static InlogicMidletActivity DEFAULT_ACTIVITY;
	public static boolean bDisableWakeLock = false;
	public static boolean mIsPremium = false;

	/**
	 * The canvas sizes the art exists in, as {width, height}; the canvas takes the one that fits
	 * the display best.
	 */
	public static final ArrayList<int[]> supportedResolutions = new ArrayList<int[]>();

	private MIDlet midlet;

	public static void addSupportedResolution(int w, int h) {
		supportedResolutions.add(new int[] { w, h });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before X is constructed, so DEFAULT_ACTIVITY is already set while the MIDlet is
		// being built.
		DEFAULT_ACTIVITY = this;
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setDisplaySize();
		midlet = new X();
		// Read only here, so the flag must be set before onCreate to have any effect on the
		// window.
		if (!bDisableWakeLock) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setDisplaySize();
	}

	/** MainCanvas.paint compares these with the canvas size to find a rotated device. */
	private void setDisplaySize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		MainCanvas.WIDTH_FROM_DC = dm.widthPixels;
		MainCanvas.HEIGHT_FROM_DC = dm.heightPixels;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.getInstance().activityStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		midlet.callStartApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		midlet.callPauseApp();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getInstance().activityStop();
	}

	public void initInApp() {
		// Overwrites mIsPremium with the current ownership of the item, in either direction.
		mIsPremium = Billing.isOwned("remove_ads");
	}

	public static void showAdFreeDialog() {
		final InlogicMidletActivity a = DEFAULT_ACTIVITY;
		// The dialog is built on the UI thread, so this can be called from the game thread.
		a.runOnUiThread(() -> {
			final Dialog d = new Dialog(a);
			d.setContentView(R.layout.ad_free_dialog);
			d.findViewById(R.id.removeAds).setOnClickListener(v -> {
				Analytics.getInstance().sendRemoveAds("Buy", true);
				// Only a paid result changes anything; an unpaid callback leaves the dialog open
				// and premium unchanged, as RemoveAdsTest checks.
				Billing.purchase("remove_ads", (paid, orderId, price) -> {
					if (paid) {
						mIsPremium = true;
						// Hides the banner at once, because showAdMob only blocks later shows.
						X.bannerAdMob.hideAdMob();
						Analytics.getInstance().sendShopEvent(orderId, "remove_ads", "Remove Ads", price);
						d.dismiss();
					}
				});
			});
			d.findViewById(R.id.orDownload).setOnClickListener(v -> {
				Analytics.getInstance().sendRemoveAds("Download", false);
				a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=sk.minotra.football2013.vserv")));
				d.dismiss();
			});
			d.show();
		});
	}

	public boolean checkPackageName(String pkg) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// the result is true only for installed packages.
			getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void showMoreGames(String publisher) {
		// publisher is appended to the query as given, without encoding.
		DEFAULT_ACTIVITY.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
	}
}
