/*
 * A press above the rows followed by a release on row 2 confirms nothing. A press on row 2
 * highlights it, and dragging out to x = 2 clears the highlight, so that release confirms nothing
 * either. A press on row 1 dragged to row 0 moves the highlight, and its release opens the game
 * type menu, where a tap at the bottom right corner returns to the main menu.
 */
package sk.minotra;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static sk.minotra.ScreenMenu.*;

import org.junit.Test;

/** The menu by touch: press/drag highlight, only a release on a row after a press on one confirms. */
public class MenuTouchTest extends AppTest {
	@Test
	public void pressAndDragHighlightReleaseOnARowConfirms() {
		ScreenMenu m = launch();
		int x = MainCanvas.WIDTH / 2;
		touch(ACTION_DOWN, x, m.menuY + 2);
		touch(ACTION_UP, x, rowY(m, 2));
		// hidingMenu stays false, which shows that nothing was confirmed.
		assertFalse(m.hidingMenu);
		touch(ACTION_DOWN, x, rowY(m, 2));
		assertEquals(2, m.menuSelected);
		touch(ACTION_MOVE, 2, rowY(m, 2));
		touch(ACTION_UP, 2, rowY(m, 2));
		assertFalse(m.hidingMenu);
		assertEquals(INT_NULL, m.menuSelected);
		touch(ACTION_DOWN, x, rowY(m, 1));
		touch(ACTION_MOVE, x, rowY(m, 0));
		assertEquals(0, m.menuSelected);
		touch(ACTION_UP, x, rowY(m, 0));
		settled(MODE_GAME_TYPE);
		tap(MainCanvas.WIDTH - 2, MainCanvas.HEIGHT - 2);
		settled(MODE_MAIN_MENU);
	}
}
