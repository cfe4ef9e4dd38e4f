/*
 * For steps 0 to 3, walks to tutorial row s and checks a tutorial game screen showing that step's
 * table with surface 1. A tap at (9, 9) must close the table, and toMainMenu then returns through
 * the in-game menu so that the next walk starts from the main menu.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.ScreenMenu.*;

import org.junit.Test;

/** Each tutorial step opens the game screen in tutorial mode with the step's table; a tap closes it. */
public class TutorialTest extends AppTest {
	@Test
	public void eachStepShowsItsTable() {
		launch();
		for (int s = 0; s < 4; s++) {
			walk(0, MODE_GAME_TYPE, 2, MODE_TUTORIAL, s);
			assertTrue(screen() instanceof screenGame);
			assertTrue(screenGame.tutorial && screenGame.showTutorialTable && !screenGame.showChampionshipTable);
			assertEquals(s, screenGame.tutorialStep);
			assertEquals(1, Common.surfaceType);
			tap(9, 9);
			assertFalse(screenGame.showTutorialTable);
			toMainMenu();
		}
	}
}
