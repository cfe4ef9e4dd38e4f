package sk.minotra.util;

import javax.microedition.lcdui.Canvas;

/**
 * Maps Android key codes to actions (1 up, 2 down, 3 left, 4 right, 5 fire) and keeps the actions
 * whose keys are held. Code 12 (KEYCODE_5) is fire too, since pointerReleased and the left soft
 * key send it. 18 is the left soft key; -7 and BACK (4) are the right one.
 */
public class Keys {
	public static Canvas canvas;

	/**
	 * Index 0 collects keys that map to no action.
	 */
	private static boolean[] pressed = new boolean[6];

	private static int getAction(int keyCode) {
		switch (keyCode) {
			case 19: return 1;
			case 20: return 2;
			case 21: return 3;
			case 22: return 4;
			case 23: case 66: case 12: return 5;
		}
		return 0;
	}

	public static void keyPressed(int keyCode) {
		pressed[getAction(keyCode)] = true;
	}

	public static void keyReleased(int keyCode) {
		pressed[getAction(keyCode)] = false;
	}

	public static void resetAllPressedKeysAndActions() {
		pressed = new boolean[6];
	}

	public static boolean isActionPressed(int action) {
		return pressed[action];
	}

	public static boolean isActionGeneratedByKey(int action, int keyCode) {
		return getAction(keyCode) == action;
	}

	public static boolean isFKLeft(int keyCode) {
		return keyCode == 18;
	}

	public static boolean isFKRight(int keyCode) {
		return keyCode == -7 || keyCode == 4;
	}
}
