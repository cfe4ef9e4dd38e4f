// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import inlogic.android.app.InlogicMidletActivity;

public class Image {
	public final Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** path is "/assets/<rel path>", read from the app's assets. */
	public static Image createImage(String path) throws IOException {
		// Drops eight characters without checking them, so a shorter path throws
		// StringIndexOutOfBoundsException rather than IOException.
		try (InputStream in = InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().open(path.substring("/assets/".length()))) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("cannot decode " + path);
			}
			return new Image(b);
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
