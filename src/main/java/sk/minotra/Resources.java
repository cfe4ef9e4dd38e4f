/*
 * Caches art in static arrays by index. initGraphicsDirs must run first, because every path starts
 * with dir. Images are loaded lazily and skipped when already present, so freeImages is how a
 * screen drops them. Sprites and fonts are read again on every call. A failed load prints the
 * trace and leaves the slot as it was, which is null if it was never loaded.
 */
package sk.minotra;

import java.io.IOException;
import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

/**
 * Images, sprites and bitmap fonts by index, loaded from the art folder of the canvas size:
 * image i from "i<i>.png", sprite i from "s<i>.png" (its frames side by side in one row), font i
 * from "f<i>.png" and "f<i>.txt".
 */
public class Resources {
	public static Image[] resImgs = new Image[32];
	public static Sprite[] resSprs = new Sprite[17];
	public static GFont[] resGFonts = new GFont[6];

	/**
	 * Frames per sprite image.
	 */
	private static final int[] SPRITE_FRAMES = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 1, 1, 9, 1, 1};

	private static String dir;

	public static void initGraphicsDirs(int w, int h) {
		// Any width below 480 picks the small art, e.g. 360 wide uses the 240x320 set; h does not
		// affect the choice.
		dir = (w < 480) ? "/assets/240x320/" : "/assets/480x800/";
	}

	public static void loadImage(int i) {
		// An image already present is not read again.
		if (resImgs[i] == null) {
			try {
				resImgs[i] = Image.createImage(dir + "i" + i + ".png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadImages(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			loadImage(ids[i]);
		}
	}

	public static void freeImages(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			// Only drops the reference; the next loadImage for that index reads the file again.
			resImgs[ids[i]] = null;
		}
	}

	public static void loadSprites(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			try {
				Image img = Image.createImage(dir + "s" + ids[i] + ".png");
				// Frame width is the image width divided by the frame count, truncated, e.g. a
				// 540-wide sprite 14 with 9 frames gives 60-pixel frames.
				resSprs[ids[i]] = new Sprite(img, img.getWidth() / SPRITE_FRAMES[ids[i]], img.getHeight());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * "f<i>.txt": first line charSpaceWidth and spaceWidth, last line the glyph widths, and the
	 * glyph rows in between, one per line. Separated by single spaces.
	 */
	public static void loadGFont(int i) {
		try {
			String[] lines = ResourceBundle.readLines(dir + "f" + i + ".txt");
			// Only the first two fields of the spacing line are read.
			String[] spacing = lines[0].split(" ");
			String[] widths = lines[lines.length - 1].split(" ");
			short[] lengths = new short[widths.length];
			for (int k = 0; k < widths.length; k++) {
				lengths[k] = Short.parseShort(widths[k]);
			}
			// The middle lines are rejoined with "\n", so the char array keeps a newline between
			// glyph rows, e.g. lines "3 5", "ABC", "DEF", "8 8 8" give "ABC\nDEF".
			char[] chars = String.join("\n", Arrays.copyOfRange(lines, 1, lines.length - 1)).toCharArray();
			resGFonts[i] = new GFont(Image.createImage(dir + "f" + i + ".png"), chars, lengths, Integer.parseInt(spacing[0]), Integer.parseInt(spacing[1]));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
