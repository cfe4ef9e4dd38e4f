// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

import inlogic.android.app.InlogicMidletActivity;

public class Display {
	public static Display getDisplay(MIDlet midlet) {
		// Ignores midlet and returns a new Display each call; MIDP returns the MIDlet's one
		// Display.
		return new Display();
	}

	/**
	 * Makes the view the activity's content, focused so that it gets the key events.
	 */
	public void setCurrent(Displayable d) {
		final InlogicMidletActivity a = InlogicMidletActivity.DEFAULT_ACTIVITY;
		final View view = d.getView();
		a.runOnUiThread(() -> {
			a.setContentView(view);
			view.requestFocus();
		});
	}
}
