// Stands in for Google's Mobile Ads SDK (com.google.ads), which no registry serves.
package com.google.ads;

public final class AdSize {
	/**
	 * Fixed at 320x50 here, while the SDK's smart banner fills the screen width.
	 */
	public static final AdSize SMART_BANNER = new AdSize(320, 50);
	public static final AdSize IAB_MRECT = new AdSize(300, 250);

	private final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Width in dp. */
	public int getWidth() {
		return width;
	}

	/** Height in dp. */
	public int getHeight() {
		return height;
	}
}
