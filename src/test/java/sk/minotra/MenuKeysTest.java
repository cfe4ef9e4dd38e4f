/*
 * Checks that UP (19) on the first of the five main menu rows wraps to row 4 and that DOWN (20)
 * wraps back to row 0. It then enters the game type and difficulty menus by key, and checks that
 * backing out by BACK resets the difficulty to INT_NULL. Last, loadLanguage(LANG_DE) must rewrite
 * the static item arrays, checked through the first main menu item and row 1 of each list.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static sk.minotra.ScreenMenu.*;

import org.junit.Test;

/** The menu by keys, and ScreenMenu.loadLanguage. */
public class MenuKeysTest extends AppTest {
	@Test
	public void keysWrapEnterAndGoBackThenGermanTexts() {
		ScreenMenu m = launch();
		key(19);
		assertEquals(4, m.menuSelected);
		key(20);
		assertEquals(0, m.menuSelected);
		key(19);
		assertEquals(4, m.menuSelected);
		key(20);
		key(23);
		settled(MODE_GAME_TYPE);
		key(19);
		key(20);
		key(23);
		settled(MODE_DIFFICULTY);
		key(19);
		key(23);
		assertEquals(2, Common.difficulty);
		settled(MODE_NUM_OF_SETS);
		key(4);
		settled(MODE_DIFFICULTY);
		key(4);
		settled(MODE_GAME_TYPE);
		assertEquals(INT_NULL, Common.difficulty);
		key(4);
		settled(MODE_MAIN_MENU);

		m.loadLanguage(LANG_DE);
		String s = new String(mainMenuItems[0]);
		// Row 1 is taken from each list, in this order, and appended after the first main menu
		// item.
		for (char[][] l : new char[][][] { mainMenuItems, soundItems, quitItems, continueItems, gameTypeItems,
				difficultyItems, tutorialItems, surfaceItems, tournamentNames }) {
			s += "," + new String(l[1]);
		}
		assertEquals("SPIELEN,TON AN,AUS,NEIN,NEUES SPIEL,MEISTERSCHAFT,MITTEL,SCHLAGEN,HALLE,AUSTRALIEN CUP", s);
	}
}
