// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.midlet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

import javax.microedition.io.ConnectionNotFoundException;

import inlogic.android.app.InlogicMidletActivity;

/**
 * The MIDlet runs on InlogicMidletActivity.DEFAULT_ACTIVITY, which drives it through
 * callStartApp and callPauseApp.
 */
public abstract class MIDlet {
	public static MIDlet DEFAULT_MIDLET;

	protected MIDlet() {
		DEFAULT_MIDLET = this;
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Plumbing for the activity. */
	public final void callStartApp() {
		try {
			startApp();
		} catch (MIDletStateChangeException e) {
			// MIDP treats this exception as a transient failure that leaves the MIDlet paused;
			// here it is rethrown as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/** Plumbing for the activity. */
	public final void callPauseApp() {
		pauseApp();
	}

	/**
	 * "locale" is the device's locale as Java writes it ("en_US"); any other key is read from the
	 * manifest's application meta-data.
	 */
	public final String getAppProperty(String key) {
		if (key.equals("locale")) {
			return Locale.getDefault().toString();
		}
		InlogicMidletActivity a = InlogicMidletActivity.DEFAULT_ACTIVITY;
		try {
			Bundle data = a.getPackageManager().getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Opens the URL with ACTION_VIEW. Never asks the MIDlet to exit first, so returns false.
	 */
	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		try {
			InlogicMidletActivity.DEFAULT_ACTIVITY.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			throw new ConnectionNotFoundException(url);
		}
		return false;
	}

	public final void notifyDestroyed() {
		final InlogicMidletActivity a = InlogicMidletActivity.DEFAULT_ACTIVITY;
		a.runOnUiThread(a::finish);
	}
}
