// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui;

import android.graphics.Paint;

/** The text font of a Graphics, read from its Paint. */
public class Font {
	private final Paint paint;

	Font(Paint paint) {
		this.paint = paint;
	}

	public int getHeight() {
		return paint.getFontMetricsInt(null);
	}
}
