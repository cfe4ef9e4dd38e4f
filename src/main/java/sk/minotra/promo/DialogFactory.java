/*
 * Shows a promo dialog on the UI thread for a given DialogType. showDialog posts a Runnable to the
 * shared activity; for ZOMBIES it inflates the layout and builds a ZAGDialog only when the
 * promoted package is not installed and isShowDialog allows it. The ad counter lives in the
 * default SharedPreferences, so the rate limit persists between runs.
 */
package sk.minotra.promo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import inlogic.android.app.InlogicMidletActivity;

import sk.minotra.protennis2013.vserv.R;

public class DialogFactory {

	private static final String AD_COUNTER = "AD";

	/**
	 * Holds the last dialog shown; each new show replaces it.
	 */
	private static Dialog dialog = null;

	public static void showDialog(final DialogType type, final boolean isFinish) {
		InlogicMidletActivity.DEFAULT_ACTIVITY.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater factory = InlogicMidletActivity.DEFAULT_ACTIVITY.getLayoutInflater();
				int theme = android.R.style.Theme_Translucent_NoTitleBar;
				switch (type) {
				case ZOMBIES: {
					View view = factory.inflate(R.layout.zag_dialog, null);
					// The promo shows only when that package is not installed, and then as the ad
					// counter allows.
					if (!checkPackageName() && isShowDialog(isFinish)) {
						dialog = new ZAGDialog(InlogicMidletActivity.DEFAULT_ACTIVITY, theme, view,
								isFinish);
						dialog.show();
					}
				}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Finish calls always show the dialog and leave the counter alone. Other calls show it only
	 * when the stored counter is a multiple of 3, and they bump the counter either way: at 0 it
	 * shows, at 1 and 2 it is skipped, and at 3 it shows again.
	 */
	private static boolean isShowDialog(boolean isFinish) {
		boolean result = true;
		if (!isFinish) {
			System.out.println("adCounbter " + getAdCounter());
			if ((getAdCounter() % 3) == 0) {
				increaseAdCounter();
			} else {
				increaseAdCounter();
				result = false;
			}
		}
		return result;
	}

	private static void increaseAdCounter() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(InlogicMidletActivity.DEFAULT_ACTIVITY);
		SharedPreferences.Editor editor = prefs.edit();
		// Reads the stored value afresh, so each call adds exactly one.
		int newVal = getAdCounter() + 1;
		editor.putInt(AD_COUNTER, newVal);
		editor.commit();
	}

	private static int getAdCounter() {
		return PreferenceManager.getDefaultSharedPreferences(InlogicMidletActivity.DEFAULT_ACTIVITY).getInt(
				AD_COUNTER, 0);
	}

	/**
	 * Returns true when the package manager finds the promoted package, meaning it is installed; a
	 * NameNotFoundException from the lookup means it is not installed.
	 */
	public static boolean checkPackageName() {
		boolean result = false;
		String packageName = "sk.minotra.zombiesandguns";
		try {
			InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageManager().getPackageInfo(packageName, 0);
			Log.e("PACKAGE MANAGER", packageName + " is available!");
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("PACKAGE MANAGER", packageName + " is not available!");
		}
		return result;

	}

}
