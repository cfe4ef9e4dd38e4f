package sk.minotra.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.lang.reflect.Constructor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import sk.minotra.AppTest;

/** A 20x10 font: 'A' 8 px red, 'B' 12 px blue; spacing 1, space 3. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GFontTest extends AppTest {
	static final int R = 0xFFFF0000, B = 0xFF0000FF;
	final GFont f;

	public GFontTest() {
		int[] px = new int[200];
		for (int i = 0; i < 200; i++)
			px[i] = i % 20 < 8 ? R : B;
		f = new GFont(new Image(Bitmap.createBitmap(px, 20, 10, Bitmap.Config.ARGB_8888)), "AB".toCharArray(),
				new short[] { 8, 12 }, 1, 3);
	}

	/** Pixels of row y from x0 to x1 (exclusive): r, b or '.' for nothing. */
	static String row(Bitmap s, int y, int x0, int x1) {
		String r = "";
		for (int x = x0; x < x1; x++)
			r += s.getPixel(x, y) == R ? 'r' : s.getPixel(x, y) == B ? 'b' : '.';
		return r;
	}

	@Test
	public void drawsGlyphsInTheirBoxesWithinTheClip() throws Exception {
		Bitmap s = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		Constructor<Graphics> c = Graphics.class.getDeclaredConstructor(Canvas.class, int.class, int.class);
		c.setAccessible(true);
		Graphics g = c.newInstance(new Canvas(s), 40, 40);
		g.setClip(0, 0, 40, 40);
		f.drawString(g, "A".toCharArray(), 2, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals("..rrrrrrrr..", row(s, 0, 0, 12));
		assertEquals("..rrrrrrrr..", row(s, 9, 0, 12));
		assertEquals("............", row(s, 10, 0, 12));
		g.setClip(4, 11, 5, 40);
		f.drawString(g, "B".toCharArray(), 2, 12, Graphics.TOP | Graphics.LEFT);
		assertEquals("....bbbbb.......", row(s, 12, 0, 16));
		assertEquals("4 11 5", g.getClipX() + " " + g.getClipY() + " " + g.getClipWidth());
		g.setClip(0, 0, 40, 40);
		f.drawString(g, "A?B".toCharArray(), 33, 25, Graphics.TOP | Graphics.RIGHT);
		assertEquals(".rrrrrrrr....bbbbbbbbbbbb.", row(s, 25, 8, 34));
	}

	@Test
	public void widthsCountSpacingAndSpaceForMissingChars() {
		assertEquals(22, f.charsWidth("xAB?".toCharArray(), 1, 2));
		assertEquals(25, f.stringWidth("A?B".toCharArray()));
	}
}
