/*
 * Launches the menu through AppTest and taps both bottom corners, checking the view intents they
 * start. It then checks that a tap between the corners starts nothing. Finally it checks that BACK
 * shows the rectangle ad and that tapping row 0 shows the cross promo.
 */
package inlogic.android.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import sk.minotra.AppTest;
import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.ScreenMenu;
import sk.minotra.X;

/** The main menu's corners, BACK and Play ads, and its banner. */
public class MenuCornersTest extends AppTest {
	@Test
	public void cornersOpenPagesBackShowsRectangleAdPlayShowsCrossPromo() {
		ScreenMenu menu = launch();
		assertTrue(X.bannerAdMob.adView.isShown());
		Image f = Resources.resImgs[30], m = Resources.resImgs[29];
		// Each corner tap hits the centre of its image, inset by a ninth of the image width, e.g.
		// width 90 gives p = 10 and x = 10 + 45 = 55.
		int p = f.getWidth() / 9, h = MainCanvas.HEIGHT;
		tap(p + f.getWidth() / 2, h - p - f.getHeight() / 2);
		opened("https://www.facebook.com/examplestudio");
		tap(MainCanvas.WIDTH - m.getWidth() / 2, h - m.getWidth() / 9 - m.getHeight() / 2);
		opened("market://search?q=pub:Inlogic+Games");
		tap(MainCanvas.WIDTH / 2, h - 2);
		// A tap near the bottom centre, between the corners, starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		assertFalse(X.adMobMRect.adView.isShown());
		// Key code 4 is BACK, which Keys treats as the right soft key.
		key(4);
		assertTrue(X.adMobMRect.adView.isShown());
		assertFalse(X.crossPromo.adView.isShown());
		tapRow(menu, 0);
		assertTrue(X.crossPromo.adView.isShown());
	}

	private void opened(String url) {
		// getNextStartedActivity consumes the intent, so each call checks the next started
		// activity in order.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(url, i.getDataString());
	}
}
