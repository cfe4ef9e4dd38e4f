/*
 * Serves as the MIDlet entry point. On the first start it creates the one MainCanvas, starts its
 * loop and creates three ad views; on later starts and on pauses it passes the change to the
 * canvas. It keeps itself in singleton so static helpers can read properties, open links and quit.
 */
package sk.minotra;

import com.google.ads.AdSize;

import inlogic.android.app.AdMob;
import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import sk.minotra.zombiechase.notification.UrlParser;

public class X extends MIDlet {

	public static X singleton = null;
	public static AdMob bannerAdMob;
	public static AdMob adMobMRect, crossPromo;
	
	public static final String JSON_URL = "http://www.games.example/user/dev/tennis.html";

	public static MainCanvas mainCanvas = null;

	/**
	 * Registers 240x320 and 480x800 as supported resolutions and starts UrlParser on JSON_URL. A
	 * package name containing ".nook" turns off the wake lock.
	 */
	public X() {
		singleton = this;
		if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".nook")) {
			InlogicMidletActivity.bDisableWakeLock = true;
		}

		InlogicMidletActivity.addSupportedResolution(240, 320);
		InlogicMidletActivity.addSupportedResolution(480, 800);
        
        UrlParser url = new UrlParser();
		url.execute(new String[]{JSON_URL});
	}
	
	/**
	 * The "locale" property must not be null. The match is by prefix, and the two-letter code that
	 * matched is returned, so "en_US" gives "en". "cn" is also kept, and anything else becomes "en".
	 */
	public static String getLangCode() {
		String lang = DEFAULT_MIDLET.getAppProperty("locale");

		String arr[] = { "de", "en", "es", "fr", "pt", "cn" };
		boolean find = false;

		// After a match, lang holds just that two-letter code, and no other entry is a prefix of
		// it, so the first match stands.
		for (int i = 0; i < arr.length; i++) {
			if (lang.startsWith(arr[i])) {
				lang = arr[i];
				find = true;
			}
		}

		if (!find) {
			lang = "en";
		}

		return lang;
	}
	
	@Override
	protected void startApp() throws MIDletStateChangeException {
		// Only the first start builds the canvas; later calls act as a resume through showNotify.
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(mainCanvas);
			mainCanvas.startCanvas();

			// AdMobs
			bannerAdMob = new AdMob(InlogicMidletActivity.DEFAULT_ACTIVITY, AdSize.SMART_BANNER, "YOUR_ADMOB_BANNER_UNIT_ID");
			adMobMRect = new AdMob(InlogicMidletActivity.DEFAULT_ACTIVITY, AdSize.IAB_MRECT, "YOUR_ADMOB_MRECT_UNIT_ID");
			crossPromo = new AdMob(InlogicMidletActivity.DEFAULT_ACTIVITY, AdSize.IAB_MRECT, "YOUR_ADMOB_CROSS_PROMO_UNIT_ID");
		} else {
			mainCanvas.showNotify();
		}

	}

	@Override
	protected void pauseApp() {
		// If hideNotify throws NullPointerException, as when no canvas exists yet, the trace is
		// printed and the process exits.
		try{
			mainCanvas.hideNotify();
		}catch(NullPointerException e){
			e.printStackTrace();
			System.exit(0);
		}

	}

	@Override
	public void destroyApp(boolean shared) {
	}

	public void requestLink(String url) {
		// Exceptions from platformRequest are caught here, so callers never see one.
		try {
			this.platformRequest(url);
		} catch (Exception e) {

		}
	}

	/**
	 * singleton must already be set. destroyApp does nothing here, so stopping sound is the only
	 * cleanup before notifyDestroyed.
	 */
	public static void quitApp() {
		MainCanvas.soundManager.Stop();

		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
	
	
}
