// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;

public abstract class GameCanvas extends Canvas {
	/**
	 * suppressKeyEvents is ignored here, unlike MIDP.
	 */
	protected GameCanvas(boolean suppressKeyEvents) {
	}
}
