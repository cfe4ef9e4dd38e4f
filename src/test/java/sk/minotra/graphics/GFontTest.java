/*
 * Builds a GFont on a blank 20x10 strip holding A and B, and replaces Graphics.drawImage so that
 * it logs the clip and position instead of drawing. The logs show that each glyph is drawn as the
 * whole strip, moved left by the glyph's offset and clipped to its box within the caller's clip,
 * and that the caller's clip is restored afterwards. A second test covers string widths.
 */
package sk.minotra.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import sk.minotra.AppTest;

/** A 20x10 font: 'A' 8 px, 'B' 12 px; spacing 1, space 3. Each glyph is the font image under a clip. */
public class GFontTest extends AppTest {
	final GFont f = new GFont(new Image(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)), "AB".toCharArray(),
			new short[] { 8, 12 }, 1, 3);
	final StringBuilder log = new StringBuilder();
	/**
	 * Only drawImage is overridden, so setClip and the clip getters are the real ones.
	 */
	final Graphics g = new Graphics(new Canvas(), 40, 40) {
		@Override
		public void drawImage(Image img, int x, int y, int anchor) {
			log.append(getClipX() + "," + getClipY() + "," + getClipWidth() + "," + getClipHeight() + "@" + x + "," + y + " ");
		}
	};

	@Test
	public void drawsGlyphsInTheirBoxesWithinTheClip() {
		g.setClip(0, 0, 40, 40);
		f.drawString(g, "A".toCharArray(), 2, 0, Graphics.TOP | Graphics.LEFT);
		// A occupies the first 8 px of the strip, so at x 2 its box is 2,0 8x10 and the image also
		// sits at 2.
		assertEquals("2,0,8,10@2,0 ", log.toString());
		log.setLength(0);
		g.setClip(4, 11, 5, 40);
		f.drawString(g, "B".toCharArray(), 2, 12, Graphics.TOP | Graphics.LEFT);
		// B starts 8 px into the strip, so the image is placed at 2 - 8 = -6. Its box, 2 to 14 by
		// 12 to 22, within the clip 4 to 9 by 11 to 51, gives 4,12,5,10.
		assertEquals("4,12,5,10@-6,12 ", log.toString());
		assertEquals("4 11 5 40", g.getClipX() + " " + g.getClipY() + " " + g.getClipWidth() + " " + g.getClipHeight());
		log.setLength(0);
		g.setClip(0, 0, 40, 40);
		f.drawString(g, "A?B".toCharArray(), 33, 25, Graphics.TOP | Graphics.RIGHT);
		// Right-anchored text is drawn from its right end leftwards, so B comes first, at 33 - 12
		// = 21.
		assertEquals("21,25,12,10@13,25 9,25,8,10@9,25 ", log.toString());
	}

	@Test
	public void widthsCountSpacingAndSpaceForMissingChars() {
		// Each glyph that is found counts its width plus spacing 1, and a missing character counts
		// the space width of 3 alone. So A and B give 8+1+12+1 = 22, and A?B gives 9+3+13 = 25.
		assertEquals(22, f.charsWidth("xAB?".toCharArray(), 1, 2));
		assertEquals(25, f.stringWidth("A?B".toCharArray()));
	}
}
