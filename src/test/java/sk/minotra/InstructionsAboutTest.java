/*
 * Opens Instructions from main menu row 2 and About from row 3, and runs the same scroll check on
 * each. Holding DOWN (20) must bring instMove to its maximum and holding UP (19) back to 0, and
 * both must stay there. Dragging must move the text by the finger's offset and clamp at both ends.
 * For About, the maximum also adds the height of image 25.
 */
package sk.minotra;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static sk.minotra.ScreenMenu.*;

import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.junit.Test;

import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

/** Instructions (touch text) and About (manifest name, version) scroll by keys and drag, clamped. */
public class InstructionsAboutTest extends AppTest {
	@Test
	public void instructionsAndAboutScrollClampedToTheText() throws Exception {
		ScreenMenu m = launch();
		tapRow(m, 2);
		settled(MODE_INSTRUCTIONS);
		assertTrue(m.strInstructions.contains("Tap the court to move your player."));
		// The maximum for Instructions is the text height minus the clip height, and scroll
		// asserts that it is positive.
		scroll(m, m.txtInstructions.getTextHeight() - m.instClipH);
		key(4);
		settled(MODE_MAIN_MENU);
		tapRow(m, 3);
		settled(MODE_ABOUT);
		Field f = PreparedText.class.getDeclaredField("lines");
		f.setAccessible(true);
		// About reuses txtInstructions, so its private lines field now holds the About text.
		assertTrue(f.get(m.txtInstructions).toString().startsWith("[Pro Tennis 2013, Ver: 1.0.0,"));
		scroll(m, m.txtInstructions.getTextHeight() + Resources.resImgs[25].getHeight() - m.instClipH);
	}

	private void scroll(ScreenMenu m, int max) throws Exception {
		assertTrue(max > 0);
		touch(ACTION_DOWN, 1, 1);
		hold(m, 20, max);
		hold(m, 19, 0);
		touch(ACTION_UP, 1, 1);
		Rectangle r = m.rectInstr;
		int y = r.y + r.height - 1;
		touch(ACTION_DOWN, 30, y);
		touch(ACTION_MOVE, 30, y - 3);
		// A drag of 3 pixels upward from the bottom row scrolls by exactly 3.
		assertEquals(3, m.instMove);
		touch(ACTION_MOVE, 30, r.y);
		waitFor(() -> m.instMove == max);
		touch(ACTION_UP, 30, r.y);
		touch(ACTION_DOWN, 30, r.y);
		// Dragging down the whole clip height from the top must bring instMove back to 0 and no
		// lower.
		touch(ACTION_MOVE, 30, r.y + r.height - 1);
		waitFor(() -> m.instMove == 0);
		touch(ACTION_UP, 30, r.y);
	}

	/** Holds a key until instMove reaches the end, holds on, and checks it stays there. */
	private void hold(ScreenMenu m, int code, int end) throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		waitFor(() -> m.instMove == end);
		// The key stays down for 300 ms past the end, and 100 ms pass after release, so movement
		// past the clamp would show in the assertion that follows.
		Thread.sleep(300);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		Thread.sleep(100);
		assertEquals(end, m.instMove);
	}
}
