/*
 * prepareText wraps the text once and stores the lines, which getTextHeight and drawText then
 * reuse. Widths are measured with the font current at that moment, so after setFont or a width
 * change prepareText must run again.
 */
package sk.minotra.text;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

/**
 * A text wrapped into lines of a given width for one GFont.
 */
public class PreparedText {
	private GFont font;
	private ArrayList<String> lines = new ArrayList<String>();

	/**
	 * The font may be null here; it must be set before prepareText.
	 */
	public PreparedText(GFont font) {
		this.font = font;
	}

	public void setFont(GFont font) {
		this.font = font;
	}

	/**
	 * Breaks at each "\n" and between words where a line would get wider than width. A word
	 * wider than width keeps a line of its own.
	 */
	public void prepareText(String text, int width) {
		lines.clear();
		// A limit of -1 keeps trailing empty strings, so "A\n" gives two lines, the second one
		// empty.
		String[] paragraphs = text.split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			// Consecutive spaces give empty words, which are joined back as extra spaces.
			String[] words = paragraphs[i].split(" ");
			String line = words[0];
			for (int j = 1; j < words.length; j++) {
				// Greedy fill, e.g. width 50, words 20 wide and a space 5: "ab cd" is 45 and fits,
				// "ab cd ef" is 70, so the lines are "ab cd" and "ef".
				if (font.stringWidth2(line + " " + words[j]) > width) {
					lines.add(line);
					line = words[j];
				} else {
					line = line + " " + words[j];
				}
			}
			lines.add(line);
		}
	}

	public int getTextHeight() {
		// For example, 3 lines in a 16-pixel font give 48.
		return lines.size() * font.getHeight();
	}

	/**
	 * Draws the lines from rect.y shifted up by scrollY, at rect.x for a TOP | LEFT anchor or
	 * centred in rect for TOP | HCENTER. With clip the drawing is limited to rect and the
	 * previous clip is restored after.
	 */
	public void drawText(Graphics g, Rectangle rect, int scrollY, int anchor, boolean clip) {
		// The clip is saved before it is changed, so the restore returns the caller's clip
		// exactly.
		int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
		if (clip) {
			g.setClip(rect.x, rect.y, rect.width, rect.height);
		}
		// Any anchor without HCENTER draws from rect.x.
		int x = ((anchor & Graphics.HCENTER) != 0) ? rect.x + (rect.width >> 1) : rect.x;
		for (int i = 0; i < lines.size(); i++) {
			font.drawString2(g, lines.get(i), x, rect.y - scrollY + i * font.getHeight(), anchor);
		}
		if (clip) {
			g.setClip(clipX, clipY, clipW, clipH);
		}
	}
}
