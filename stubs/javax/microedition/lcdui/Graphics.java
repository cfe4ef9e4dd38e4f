// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * Draws on an android.graphics.Canvas. The anchor constants take this code's own values; 0 is
 * top-left, like TOP | LEFT.
 */
public class Graphics {
	public static final int TOP = 0x10, LEFT = 4, RIGHT = 8, HCENTER = 0x40, VCENTER = 0x20, BOTTOM = 2;

	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Font font = new Font(paint);
	/**
	 * These stay 0 until setClip. In MIDP the clip starts as the whole drawable area.
	 */
	private int clipX, clipY, clipW, clipH;

	public Graphics(android.graphics.Canvas canvas, int width, int height) {
		this.canvas = canvas;
		paint.setTextSize(Math.max(width, height) / 24f);
		canvas.save();
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	/** Replaces the clip: back to the unclipped state saved at the start, then clipped anew. */
	public void setClip(int x, int y, int w, int h) {
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, x - dx(anchor, img.getWidth()), y - dy(anchor, img.getHeight()), null);
	}

	/** Vertical anchors use the font's line height; the text's baseline lies at its ascent. */
	public void drawString(String s, int x, int y, int anchor) {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Anchors that MIDP rejects, such as VCENTER for text, are drawn here without an
		// IllegalArgumentException.
		canvas.drawText(s, x - dx(anchor, (int) paint.measureText(s)), y - dy(anchor, font.getHeight()) - fm.ascent, paint);
	}

	public Font getFont() {
		return font;
	}

	private static int dx(int anchor, int w) {
		return (anchor & HCENTER) != 0 ? w / 2 : (anchor & RIGHT) != 0 ? w : 0;
	}

	private static int dy(int anchor, int h) {
		return (anchor & VCENTER) != 0 ? h / 2 : (anchor & BOTTOM) != 0 ? h : 0;
	}
}
