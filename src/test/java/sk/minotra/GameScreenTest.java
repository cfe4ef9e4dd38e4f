/*
 * Opens tutorial step 0. It checks that a pause switches screenGame.mode from 0 to 1 and that a
 * resume keeps 1. After that it taps row 0 of the in-game menu, which returns to mode 0. It then
 * pauses again and taps row 1, which leads to the main menu. The menu slides in with no music
 * stream, and the music starts only once the menu has settled, with loops at -1.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.ScreenMenu.*;

import org.junit.Test;

/** The background opens the in-game menu, which leads back to play or to the main menu, its music 25 updates later. */
public class GameScreenTest extends AppTest {
	@Test
	public void backgroundOpensTheInGameMenu() {
		launch();
		walk(0, MODE_GAME_TYPE, 2, MODE_TUTORIAL, 0);
		// This first pause and resume, made while the tutorial table is up, leaves mode at 0.
		controller.pause().resume();
		assertTrue(screenGame.showTutorialTable && screenGame.mode == 0);
		tap(9, 9);
		int h = Resources.resImgs[7].getHeight();
		for (int r = 0; r < 2; r++) {
			assertEquals(0, screenGame.mode);
			controller.pause();
			assertEquals(1, screenGame.mode);
			controller.resume();
			assertEquals(1, screenGame.mode);
			// On the first pass this is row 0 and on the second pass row 1, with h taken from
			// image 7 as in rowY.
			tap(MainCanvas.WIDTH / 2, screenGame.rowsY() + h * r + h / 2);
		}
		ScreenMenu m = (ScreenMenu) screen();
		// An offset under 40 means the slide has begun but not finished, and the stream must still
		// be 0 at that point.
		waitFor(() -> m.menuXoffset < 40);
		assertEquals(0, MainCanvas.soundManager.stream);
		settled(MODE_MAIN_MENU);
		waitFor(() -> MainCanvas.soundManager.stream != 0);
		assertEquals(-1, MainCanvas.soundManager.loops);
	}
}
