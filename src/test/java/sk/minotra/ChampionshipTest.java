/*
 * Walks through the menus into a new championship and checks that State slot "B" now holds it,
 * with savedChampionship 2. It then sets every public int field of Common to -1 to mimic a fresh
 * start, and checks that Continue restores cup, grade, difficulty, sets, surface and the
 * opponents. A second test runs generateOponents 100 times and checks for four distinct valid
 * players each time.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.ScreenMenu.*;

import java.lang.reflect.Field;
import java.util.stream.IntStream;

import org.junit.Test;

/** A new championship is saved; with the save, New game asks to rewrite and Continue restores it. */
public class ChampionshipTest extends AppTest {
	@Test
	public void savesAndContinues() throws Exception {
		launch();
		walk(0, MODE_GAME_TYPE, 1, MODE_NUM_OF_SETS, 1, MODE_CHAMPIONSHIP, 2);
		assertTrue(screenGame.showChampionshipTable);
		assertTrue(State.canLoadGame("B"));
		assertEquals(2, Common.savedChampionship);
		key(23);
		assertFalse(screenGame.showChampionshipTable);
		int[] o = Common.oponents.clone();
		toMainMenu();
		// As after a restart: only State's slot "B" holds the championship.
		for (Field f : Common.class.getFields()) {
			if (f.getType() == int.class) {
				f.setInt(null, -1);
			}
		}
		// Goes from Continue to the rewrite prompt and back by row 1 twice, then takes row 0 of
		// the prompt into the sets menu. BACK then returns to the game type menu.
		walk(0, MODE_GAME_TYPE, 1, MODE_CONTINUE, 1, MODE_REWRITE, 1, MODE_GAME_TYPE, 1, MODE_CONTINUE, 1, MODE_REWRITE, 0, MODE_NUM_OF_SETS);
		key(4);
		settled(MODE_GAME_TYPE);
		walk(1, MODE_CONTINUE, 0);
		assertArrayEquals(new int[] {2, 0, 0, 3, 0}, new int[] {Common.cup, Common.championshipGrade, Common.difficulty, Common.numOfSets, Common.surfaceType});
		assertArrayEquals(o, Common.oponents);
		assertTrue(screenGame.showChampionshipTable);
	}

	@Test
	public void opponentsAreFourDifferentPlayers() {
		for (int i = 0; i < 100; i++) {
			Common.generateOponents();
			// The count is 4 only when four distinct values lie within 0 to PLAYERS - 1.
			assertEquals(4, IntStream.of(Common.oponents).filter(p -> p >= 0 && p < Common.PLAYERS).distinct().count());
		}
	}
}
