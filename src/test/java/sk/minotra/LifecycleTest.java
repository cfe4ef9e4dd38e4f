/*
 * Checks that a pause stops the music, and that a resume leaves the stream at 0 with playMusic
 * still positive until the game starts the music again. Switching to landscape makes the rotated
 * paint load image 0, and switching back to portrait repaints the menu, seen when fpsLastRun
 * reaches the time taken before the switch. Last, quitApp stops the music and finishes the
 * activity.
 */
package sk.minotra;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Pause and resume, the rotation image, quit. */
public class LifecycleTest extends AppTest {
	@Test
	public void pauseStopsMusicResumeBringsItBackRotationShowsImageQuitFinishes() {
		launch();
		controller.pause();
		assertEquals(0, MainCanvas.soundManager.stream);
		controller.resume();
		assertTrue(ScreenMenu.playMusic > 0 && MainCanvas.soundManager.stream == 0);
		waitFor(() -> MainCanvas.soundManager.stream != 0);

		// Only the rotated paint loads image 0; the menu's paint stamps fpsLastRun.
		assertNull(Resources.resImgs[0]);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		waitFor(() -> Resources.resImgs[0] != null);
		// t is taken before the switch back, so a stamp at or after t proves that a paint ran
		// after it.
		long t = System.currentTimeMillis();
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		waitFor(() -> MainCanvas.fpsLastRun >= t);

		X.quitApp();
		assertEquals(0, MainCanvas.soundManager.stream);
		assertTrue(activity.isFinishing());
	}
}
