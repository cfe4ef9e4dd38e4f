// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui;

import android.view.View;

/**
 * Shown by the Android view that getView gives. It holds the view rather than being one, since
 * View's static field X would hide the class sk.minotra.X in MainCanvas.
 */
public abstract class Displayable {
	public abstract View getView();
}
