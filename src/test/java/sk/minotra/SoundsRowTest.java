/*
 * Tapping main menu row 1 turns the sound off and relabels the row, and tapping it again starts
 * music looping at -1. After each tap the sound flag is set to the opposite value and loadSettings
 * is called. loadSettings restores the choice made by the tap, which shows that the tap saved it.
 */
package sk.minotra;

import static org.junit.Assert.*;

import org.junit.Test;

import sk.minotra.fx.SoundManager;

/** The Sounds row toggles music and label; loadSettings (as at a restart) brings the saved choice back. */
public class SoundsRowTest extends AppTest {
	@Test
	public void soundsRowTogglesMusicAndLabelAndTheChoiceIsSaved() {
		ScreenMenu m = launch();
		SoundManager s = MainCanvas.soundManager;
		tapRow(m, 1);
		assertEquals(0, s.stream);
		assertEquals("SOUNDS OFF", new String(m.menuItems[1]));
		// The flag is flipped first, so loadSettings must change it back for the assertion to
		// pass.
		s.SetSoundOn(true);
		MainCanvas.loadSettings();
		assertFalse(s.IsSoundOn());
		tapRow(m, 1);
		assertTrue(s.stream != 0);
		assertEquals(-1, s.loops);
		assertEquals("SOUNDS ON", new String(m.menuItems[1]));
		s.SetSoundOn(false);
		MainCanvas.loadSettings();
		assertTrue(s.IsSoundOn());
	}
}
