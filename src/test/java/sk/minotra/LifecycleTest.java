package sk.minotra;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 9 and 12: pause and resume, the rotation image, quit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifecycleTest extends AppTest {
	@Test
	public void pauseStopsMusicResumeBringsItBackRotationShowsImageQuitFinishes() {
		launch();
		controller.pause();
		assertEquals(0, MainCanvas.soundManager.stream);
		controller.resume();
		assertTrue(ScreenMenu.playMusic > 0 && MainCanvas.soundManager.stream == 0);
		waitFor(() -> MainCanvas.soundManager.stream != 0);

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		waitFor(() -> Resources.resImgs[0] != null && centre() == Resources.resImgs[0].bitmap.getPixel(32, 48));
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		waitFor(() -> centre() != Resources.resImgs[0].bitmap.getPixel(32, 48));

		X.quitApp();
		assertEquals(0, MainCanvas.soundManager.stream);
		assertTrue(activity.isFinishing());
	}

	private static int centre() {
		View v = X.mainCanvas.getView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}
}
