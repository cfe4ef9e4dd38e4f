/*
 * keyPressed and keyReleased fill a small table of held actions, which isActionPressed reads.
 * isActionGeneratedByKey and the soft-key checks classify a single key code without state. canvas
 * is only stored here.
 */
package sk.minotra.util;

import android.view.KeyEvent;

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

	/**
	 * Any other code maps to 0.
	 */
	private static int getAction(int keyCode) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: return 1;
			case KeyEvent.KEYCODE_DPAD_DOWN: return 2;
			case KeyEvent.KEYCODE_DPAD_LEFT: return 3;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return 4;
			case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_5: return 5;
		}
		return 0;
	}

	public static void keyPressed(int keyCode) {
		// All unmapped keys share slot 0, so that slot cannot tell which key is held.
		pressed[getAction(keyCode)] = true;
	}

	public static void keyReleased(int keyCode) {
		pressed[getAction(keyCode)] = false;
	}

	public static void resetAllPressedKeysAndActions() {
		// Replacing the array clears every action at once.
		pressed = new boolean[6];
	}

	public static boolean isActionPressed(int action) {
		// An action outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		return pressed[action];
	}

	public static boolean isActionGeneratedByKey(int action, int keyCode) {
		return getAction(keyCode) == action;
	}

	public static boolean isFKLeft(int keyCode) {
		return keyCode == 18;
	}

	public static boolean isFKRight(int keyCode) {
		return keyCode == -7 || keyCode == KeyEvent.KEYCODE_BACK;
	}
}
