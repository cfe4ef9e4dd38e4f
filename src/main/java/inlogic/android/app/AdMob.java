/*
 * Wraps one AdView that is added to the activity's content on its first show and is afterwards
 * only switched between visible and gone. The anchor bits are turned into a gravity on the calling
 * thread. The view work is posted to the UI thread, so the game thread can call show and hide. The
 * Show analytics event is sent at once from the caller, before the posted view change has run. A
 * smart banner is suppressed while the app is premium.
 */
package inlogic.android.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;

import javax.microedition.lcdui.Graphics;

/**
 * An ad view shown over the canvas, placed by the same anchor bits as Graphics.
 */
public class AdMob {
	final Activity activity;
	final AdSize size;
	final AdView adView;

	public AdMob(Activity activity, AdSize size, String unitId) {
		this.activity = activity;
		this.size = size;
		adView = new AdView(activity, size, unitId);
	}

	/**
	 * The banner never shows while premium.
	 */
	public void showAdMob(int anchor) {
		// Only the smart banner is gated, so other sizes still show while premium.
		if (InlogicMidletActivity.mIsPremium && size == AdSize.SMART_BANNER) {
			return;
		}
		// Each anchor bit maps on its own, e.g. BOTTOM | LEFT gives Gravity.BOTTOM | Gravity.LEFT;
		// an anchor of 0 leaves the gravity at 0.
		int gravity = 0;
		if ((anchor & Graphics.TOP) != 0) gravity |= Gravity.TOP;
		if ((anchor & Graphics.VCENTER) != 0) gravity |= Gravity.CENTER_VERTICAL;
		if ((anchor & Graphics.BOTTOM) != 0) gravity |= Gravity.BOTTOM;
		if ((anchor & Graphics.LEFT) != 0) gravity |= Gravity.LEFT;
		if ((anchor & Graphics.HCENTER) != 0) gravity |= Gravity.CENTER_HORIZONTAL;
		if ((anchor & Graphics.RIGHT) != 0) gravity |= Gravity.RIGHT;
		final int g = gravity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The view is added only once, so later shows keep the gravity of the first call
				// and ignore a different anchor.
				if (adView.getParent() == null) {
					activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT, g));
				}
				adView.setVisibility(View.VISIBLE);
			}
		});
		Analytics.getInstance().sendAdMob("Show", size == AdSize.SMART_BANNER);
	}

	public void hideAdMob() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}
}
