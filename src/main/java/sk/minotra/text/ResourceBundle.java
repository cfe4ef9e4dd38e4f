/*
 * The constructor loads every pair into a map, and getString returns null for a missing key. A
 * read failure prints the trace and leaves the bundle empty. readLines is a static helper that
 * Resources uses for font data as well.
 */
package sk.minotra.text;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.midlet.MIDlet;

/**
 * Texts of one language, read from a UTF-8 file of "KEY=value" lines. "\n" in a value is a line
 * break.
 */
public class ResourceBundle {
	private HashMap<String, String> texts = new HashMap<String, String>();

	public ResourceBundle(MIDlet midlet, String path) {
		try {
			String[] lines = readLines(path);
			for (int i = 0; i < lines.length; i++) {
				int eq = lines[i].indexOf('=');
				// eq > 0 skips lines without '=' and lines with an empty key. The value runs from
				// the first '=', so it may contain '='. A repeated key keeps its last value, and a
				// literal backslash-n becomes a line break.
				if (eq > 0) {
					texts.put(lines[i].substring(0, eq), lines[i].substring(eq + 1).replace("\\n", "\n"));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getString(String key) {
		return texts.get(key);
	}

	/**
	 * Lines of a UTF-8 asset named "/assets/<rel path>". Resources reads the font data with it too.
	 */
	public static String[] readLines(String path) throws IOException {
		// The path must start with "/assets/", because that many characters are cut off to make
		// the asset-relative name.
		InputStream in = InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().open(path.substring("/assets/".length()));
		try {
			// Splits on LF or CRLF, so files with CRLF endings leave no stray CR; trailing empty
			// lines are dropped by split.
			return new String(in.readAllBytes(), "UTF-8").split("\r?\n");
		} finally {
			in.close();
		}
	}
}
