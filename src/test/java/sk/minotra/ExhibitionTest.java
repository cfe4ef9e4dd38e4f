/*
 * Walks Play, Exhibition and difficulty row 2, then tries each sets row, coming back from the
 * surface menu by BACK in between. It taps surface row 0 and checks that the game screen opens
 * with exhibition, difficulty 2 and surface 3.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.ScreenMenu.*;

import org.junit.Test;

/** Play, Exhibition, difficulty, sets (each row, back from surface), surface, then the game. */
public class ExhibitionTest extends AppTest {
	@Test
	public void choicesReachTheGameScreen() {
		launch();
		walk(0, MODE_GAME_TYPE, 0, MODE_DIFFICULTY, 2, MODE_NUM_OF_SETS);
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				key(4);
				settled(MODE_NUM_OF_SETS);
			}
			walk(i, MODE_SURFACE);
			// Rows 0, 1 and 2 give 1, 3 and 5 sets.
			assertEquals(2 * i + 1, Common.numOfSets);
		}
		walk(0);
		assertTrue(screen() instanceof screenGame);
		assertTrue(Common.exhibition);
		assertEquals(2, Common.difficulty);
		assertEquals(3, Common.surfaceType);
		assertEquals(0, screenGame.mode);
		assertFalse(screenGame.tutorial || screenGame.showTutorialTable || screenGame.showChampionshipTable);
	}
}
