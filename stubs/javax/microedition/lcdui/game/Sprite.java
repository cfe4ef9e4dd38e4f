// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui.game;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Equal frames cut from one image, left to right, then row by row. */
public class Sprite {
	private final Image[] frames;
	private int frame, x, y;

	public Sprite(Image img, int frameWidth, int frameHeight) {
		// Leftover pixels are dropped when the frame size does not divide the image; MIDP throws
		// IllegalArgumentException instead.
		int cols = img.getWidth() / frameWidth;
		frames = new Image[cols * (img.getHeight() / frameHeight)];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new Image(Bitmap.createBitmap(img.bitmap, i % cols * frameWidth, i / cols * frameHeight, frameWidth, frameHeight));
		}
	}

	public void setFrame(int frame) {
		// Not range-checked, unlike MIDP.
		this.frame = frame;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawImage(frames[frame], x, y, Graphics.TOP | Graphics.LEFT);
	}

	public int getWidth() {
		return frames[0].getWidth();
	}

	public int getHeight() {
		return frames[0].getHeight();
	}
}
