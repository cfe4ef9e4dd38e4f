/*
 * Mutable integer rectangle whose contains includes x and y but excludes the far edges, so (0, 0,
 * 10, 10) contains (9, 9) but not (10, 0).
 */
package sk.minotra.util;

public class Rectangle {
	public int x, y, width, height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(int x, int y) {
		return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
	}
}
