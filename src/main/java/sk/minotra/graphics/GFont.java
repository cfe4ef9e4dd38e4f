/*
 * Draws text from a bitmap font: one image holds rows of glyphs, and the constructor records each
 * glyph's width and its x/y offset in that image. drawString and drawString2 apply the anchor,
 * then walk the text, looking each char up with getIndex and blitting it through the private
 * drawChar. That drawChar narrows the clip to the glyph cell inside the caller's clip, so only
 * that slice of the image shows. The tag chars '#', '&' and '*' are not drawn; they set fontColor,
 * which then fills a background behind later glyphs and stays set after the call returns. Chars
 * not in the font advance by spaceWidth, and the width methods measure with the same rule; when
 * systemFont is set, the draw methods use the device font instead.
 */
package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.util.Rectangle;

public class GFont {
	/**
	 * Shared by every instance: when true, both draw methods skip the bitmap and call
	 * Graphics.drawString.
	 */
	public static boolean systemFont = false;

	private Image font = null;
	/**
	 * Sentinel meaning no background colour; while fontColor holds it, glyphs are drawn with no
	 * fill behind them.
	 */
	private int INT_NULL = -9999;
	
	private int fontColor = INT_NULL;

	/**
	 * Width in pixels of each glyph, indexed like chrs; the constructor stores the caller's array
	 * as given.
	 */
	private short[] charLenght = null;
	private short[] charXPos = null;
	private short[] charYPos = null;
	/**
	 * Font chars in image order with the '\n' row breaks removed; a char's position here is its
	 * index into charLenght, charXPos and charYPos.
	 */
	private char[] chrs = null;

	private int height = 0;
	private int baseLineHeight = 0;
	private int spaceWidth = 0;
	private int charSpaceWidth = 0;
	
	/**
	 * view holds the caller's clip, saved at the start of a draw and restored at the end; charView
	 * is scratch space for one glyph's clip.
	 */
	Rectangle view = new Rectangle(0, 0, 0, 0);
	Rectangle charView = new Rectangle(0, 0, 0, 0);

	/**
	 * Length of the text being drawn, written by each draw call.
	 */
	int length;

	public GFont(Image fontImg, char[] chars, short[] lenghts, int charSpaceWidth, int spaceWidth) {
		this.font = fontImg;
		this.fontColor = INT_NULL;
		this.charLenght = lenghts;
		this.spaceWidth = spaceWidth;
		this.charSpaceWidth = charSpaceWidth;

		// Each '\n' in chars starts a new glyph row, so rows = newlines + 1, and each row gets an
		// equal share of the image height.
		int lines = 1;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\n')
				lines++;
		}
		height = fontImg.getHeight() / lines;
		setBaseLineHeight(height);
		chrs = new char[chars.length - (lines - 1)];
		charXPos = new short[chrs.length];
		charYPos = new short[chrs.length];

		int k = 0;
		int xPos = 0;
		int yPos = 0;
		// For chars "AB\nC" and an image 20 high: lines is 2 and height is 10, and chrs holds A,
		// B, C. A sits at (0,0), B at (width of A, 0) and C at (0,10). lenghts is indexed by k, so
		// it lists widths with no entries for the newlines.
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] != '\n') {
				chrs[k] = chars[i];
				charXPos[k] = (short) (xPos);
				charYPos[k] = (short) (yPos);
				xPos += lenghts[k];
				k++;
			} else {
				xPos = 0;
				yPos += height;
			}
		}
	}

	public int getSpaceWidth() {
		return spaceWidth;
	}

	/**
	 * Public single-glyph draw: it sets the clip to the glyph cell and leaves it there. ch must be
	 * in the font, because getIndex returns -1 otherwise and the array access throws.
	 */
	public void drawChar(Graphics g, int x, int y, char ch) {
		int index = getIndex(ch);
		g.setClip(x, y, charLenght[index], height);
		if (this.fontColor != INT_NULL) {
			g.setColor(this.fontColor);
			g.fillRect(x, y, charLenght[index], height);
		}
		// Offsetting the whole image by the glyph's position puts that glyph at (x, y); the clip
		// hides the rest of the sheet.
		g.drawImage(this.font, x - charXPos[index], y - charYPos[index],
				Graphics.TOP | Graphics.LEFT);
	}

	public void drawString(Graphics g, char[] text, int x, int y, int anchor) {
		if (!systemFont) {
			length = text.length;
			// The caller's clip is saved so that it can bound each glyph and be restored at the
			// end.
			view.x = g.getClipX();
			view.y = g.getClipY();
			view.width = g.getClipWidth();
			view.height = g.getClipHeight();

			// BOTTOM lifts the text by a full height and VCENTER lifts it by half.
			if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
				y -= height;
			} else {
				if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
					y -= height >> 1;
				}
			}
			int index;
			// HCENTER centres the text horizontally, using half of stringWidth.
			if ((anchor & Graphics.LEFT) == Graphics.LEFT
					|| (anchor & Graphics.HCENTER) == Graphics.HCENTER) {
				if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
					x -= (stringWidth(text) >> 1);
				}
				for (int i = 0; i < length; i++) {
					index = getIndex(text[i]);
					if (index == -1) {
						x += spaceWidth;
					} else {
						// A tag char changes fontColor for the glyphs after it and takes no width.
						if (isTag(chrs[index]))
							setColor(chrs[index]);
						if (!isTag(chrs[index])) {
							drawChar(g, view, x, y, index);
							x += charLenght[index] + charSpaceWidth;
						}
					}
				}
			} else if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
				// RIGHT anchor: x is the right edge, so the text is walked from its last char
				// backwards, and x steps left before each glyph is drawn.
				for (int i = length - 1; i >= 0; i--) {
					index = getIndex(text[i]);
					if (index == -1) {
						x -= spaceWidth;
					} else {
						x -= charLenght[index];
						if (isTag(chrs[index]))
							setColor(chrs[index]);
						if (!isTag(chrs[index])) {
							drawChar(g, view, x, y, index);
						}
						x -= charSpaceWidth;
					}
				}
			}
			// Restores the clip that the private drawChar narrowed for each glyph.
			g.setClip(view.x, view.y, view.width, view.height);
		} else {
			// System font path: draws in a fixed grey, shifted up by half the device font height.
			g.setColor(0xFF888888);
			g.drawString(new String(text), x, y - g.getFont().getHeight() / 2, anchor);
		}
	}
	
	/**
	 * Same layout as drawString, but it reads the text from a String and measures HCENTER with
	 * stringWidth2.
	 */
	public void drawString2(Graphics g, String text, int x, int y, int anchor) {
		if (!systemFont) {
			length = text.length();
			view.x = g.getClipX();
			view.y = g.getClipY();
			view.width = g.getClipWidth();
			view.height = g.getClipHeight();

			if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
				y -= height;
			} else {
				if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
					y -= height >> 1;
				}
			}
			int index;
			if ((anchor & Graphics.LEFT) == Graphics.LEFT
					|| (anchor & Graphics.HCENTER) == Graphics.HCENTER) {
				if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
					x -= (stringWidth2(text) >> 1);
				}
				for (int i = 0; i < length; i++) {
					index = getIndex(text.charAt(i));
					if (index == -1) {
						x += spaceWidth;
					} else {
						if (isTag(chrs[index]))
							setColor(chrs[index]);
						if (!isTag(chrs[index])) {
							drawChar(g, view, x, y, index);
							x += charLenght[index] + charSpaceWidth;
						}
					}
				}
			} else if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
				for (int i = length - 1; i >= 0; i--) {
					index = getIndex(text.charAt(i));
					if (index == -1) {
						x -= spaceWidth;
					} else {
						x -= charLenght[index];
						if (isTag(chrs[index]))
							setColor(chrs[index]);
						if (!isTag(chrs[index])) {
							drawChar(g, view, x, y, index);
						}
						x -= charSpaceWidth;
					}
				}
			}
			g.setClip(view.x, view.y, view.width, view.height);
		} else {
			g.setColor(0xFF888888);
			g.drawString(new String(text), x, y - g.getFont().getHeight() / 2, anchor);
		}
	}

	private boolean isTag(char chr) {
		return ((chr == '#') || (chr == '&') || (chr == '*'));
	}

	/**
	 * Draws only when the glyph cell overlaps view. The cell is then cut to the overlap: with view
	 * at x 10 and width 100, a glyph at x 5 with width 8 gets clip x 10 and width 3, so the glyph
	 * never paints outside the caller's clip.
	 */
	private void drawChar(Graphics g, Rectangle view, int x, int y, int index) {
		if (charLenght[index] + x > view.x && x < view.x + view.width
				&& height + y > view.y && y < view.y + view.height) {
			charView.x = x;
			charView.y = y;
			charView.width = charLenght[index];
			charView.height = height;

			if (x < view.x) {
				charView.x = view.x;
				charView.width = charLenght[index] - (view.x - x);
			}
			if (y < view.y) {
				charView.y = view.y;
				charView.height = height - (view.y - y);
			}
			if (charView.x + charView.width > view.x + view.width) {
				charView.width = charView.width
						- (charView.x + charView.width - (view.x + view.width));
			}
			if (charView.y + charView.height > view.y + view.height) {
				charView.height = charView.height
						- (charView.y + charView.height - (view.y + view.height));
			}

			g.setClip(charView.x, charView.y, charView.width, charView.height);
			// Space glyphs get no background fill even when a colour is set.
			if (this.fontColor != INT_NULL && chrs[index] != ' ') {
				g.setColor(this.fontColor);
				g.fillRect(charView.x, charView.y, charView.width, charView.height);
			}
			g.drawImage(this.font, x - charXPos[index], y - charYPos[index],
					Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Maps each tag char to a fixed RGB fontColor; any other value leaves fontColor unchanged.
	 */
	private void setColor(int index) {
		switch (index) {
		case '#':
			fontColor = 0xAA0000;
			break;
		case '&':
			fontColor = 0x00AA00;
			break;
		case '*':
			fontColor = 0xFFE7A1;
			break;
		}
	}

	/**
	 * Linear search over chrs that returns the first match, or -1 when the char is not in the
	 * font.
	 */
	private int getIndex(char ch) {
		for (int i = 0; i < chrs.length; i++) {
			if (chrs[i] == ch)
				return i;
		}
		return -1;
	}

	/**
	 * Sums the widths of text[offset .. offset+length-1]: each known char adds its width plus
	 * charSpaceWidth, and each unknown char adds spaceWidth. For example, two known chars of width
	 * 5 with charSpaceWidth 1 give 12.
	 */
	public int charsWidth(char[] text, int offset, int length) {
		int index, result = 0;
		for (int i = offset + length - 1; i >= offset; i--) {
			index = getIndex(text[i]);
			if (index == -1) {
				result += spaceWidth;
			} else {
				result += charLenght[index] + charSpaceWidth;
			}
		}
		return result;
	}

	public int stringWidth(char[] text) {
		int result = 0;
		int index;
		for (int i = text.length - 1; i >= 0; i--) {
			index = getIndex(text[i]);
			if (index == -1) {
				result += spaceWidth;
			} else {
				result += charLenght[index] + charSpaceWidth;
			}
		}
		return result;
	}
	
	public int stringWidth2(String text) {
		int result = 0;
		int index;
		for (int i = text.length() - 1; i >= 0; i--) {
			index = getIndex(text.charAt(i));
			if (index == -1) {
				result += spaceWidth;
			} else {
				result += charLenght[index] + charSpaceWidth;
			}
		}
		return result;
	}

	public int getHeight() {
		return height;
	}

	public int getBaseLineHeight() {
		return baseLineHeight;
	}

	public void setBaseLineHeight(int height) {
		baseLineHeight = height;
	}
}
