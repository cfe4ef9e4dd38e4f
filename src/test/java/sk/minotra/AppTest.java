/*
 * Base class for the app tests, run by MidpTestRunner. launch sets the activity up, then settled
 * polls through waitFor until the MainCanvas screen, read by reflection, is a ScreenMenu at rest.
 * key, touch and tap inject input and then idle the main looper, so the effects of each event are
 * in place before the next assertion. walk chains row taps with waits for the menu that follows.
 * Every poll also empties the canvas bitmap's description.
 */
package sk.minotra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicMidletActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sk.minotra.screen.IScreen;

/**
 * Launches the app as Robolectric's host does and drives it by keys and touch. One launch per test
 * class: the app keeps its state in statics.
 */
@RunWith(MidpTestRunner.class)
public abstract class AppTest {
	/**
	 * Kept so that subclasses can drive pause, resume and configuration changes on the same
	 * activity.
	 */
	protected ActivityController<InlogicMidletActivity> controller;
	protected InlogicMidletActivity activity;

	/** Launches the activity and waits for the main menu to settle. */
	protected ScreenMenu launch() {
		// setup takes the activity through create, start and resume until it is visible.
		controller = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
		activity = controller.get();
		return settled(ScreenMenu.MODE_MAIN_MENU);
	}

	protected static IScreen screen() {
		try {
			// activeScreen is a private static field, so it is read with get(null). A renamed
			// field fails the test with an AssertionError instead of a null.
			Field f = MainCanvas.class.getDeclaredField("activeScreen");
			f.setAccessible(true);
			return (IScreen) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the menu shows the mode with its slide and roll finished. */
	protected static ScreenMenu settled(final int mode) {
		waitFor(() -> {
			IScreen s = screen();
			if (!(s instanceof ScreenMenu)) {
				return false;
			}
			ScreenMenu m = (ScreenMenu) s;
			// All five conditions must hold. A match on mode alone would return while the rows
			// still slide, roll or hide, and a tap at that moment would land on shifting rows.
			return m.mode == mode && m.menuXoffset == 0 && m.menuAnimationH == 0 && !m.hidingMenu && !m.hidingVerticalMenu;
		});
		return (ScreenMenu) screen();
	}

	/** Runs the UI thread while the game thread works, until the condition holds (60 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			// Idling first runs the paints and events posted so far, so the condition sees their
			// effect.
			shadowOf(Looper.getMainLooper()).idle();
			clearScreenDescription();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, so the loop never continues past the deadline.
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Robolectric's legacy canvas adds each draw to the bitmap's description, which would grow without end. */
	static void clearScreenDescription() {
		try {
			Field f = javax.microedition.lcdui.Canvas.class.getDeclaredField("screen");
			f.setAccessible(true);
			// mainCanvas is null until the app creates it, and screen stays null until the first
			// paint, so early polls skip the reset.
			Bitmap b = X.mainCanvas == null ? null : (Bitmap) f.get(X.mainCanvas);
			if (b != null) {
				shadowOf(b).setDescription("");
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void key(int code) {
		// Both down and up are sent so that no key stays held, and idling then runs whatever the
		// two events posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch event at canvas pixel (x, y), sent to the canvas view. */
	protected static void touch(int action, int x, int y) {
		View v = X.mainCanvas.getView();
		long t = SystemClock.uptimeMillis();
		// The 0.5 aims at the middle of the canvas pixel, so the canvas's truncating division maps
		// back to exactly x. For example, a 240-wide canvas on a 480-wide view turns x 10 into 21,
		// and 21*240/480 = 10.5 truncates to 10.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (x + 0.5f) * v.getWidth() / MainCanvas.WIDTH,
				(y + 0.5f) * v.getHeight() / MainCanvas.HEIGHT, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Canvas y of the middle of row i of the menu on screen. */
	protected static int rowY(ScreenMenu m, int i) {
		// The row height comes from image 7. With h 20, menuY 100 and topH 10, row 2 gives 100 +
		// 10 + 40 + 10 = 160.
		int h = Resources.resImgs[7].getHeight();
		return m.menuY + m.topH + h * i + h / 2;
	}

	/** Taps row i of the menu on screen. */
	protected static void tapRow(ScreenMenu m, int i) {
		tap(MainCanvas.WIDTH / 2, rowY(m, i));
	}

	/** Taps rows of the menus on screen in turn, each waited on by the mode that follows it; a last row alone is not. */
	protected static void walk(int... p) {
		// Arguments come in pairs of row and mode to wait for. walk(0, MODE_GAME_TYPE, 0) taps row
		// 0, waits for the game type menu, then taps its row 0 and returns without waiting.
		for (int i = 0; i < p.length; i += 2) {
			// The cast fails with ClassCastException if a non-menu screen is in front when a tap
			// is due.
			tapRow((ScreenMenu) screen(), p[i]);
			if (i + 1 < p.length) {
				settled(p[i + 1]);
			}
		}
	}

	/** From play: the in-game menu by BACK, down to its second row, fire: the main menu. */
	protected void toMainMenu() {
		// These are Android key codes: 4 is BACK, 20 is DPAD_DOWN and 23 is DPAD_CENTER.
		key(4);
		key(20);
		key(23);
		settled(ScreenMenu.MODE_MAIN_MENU);
	}
}
