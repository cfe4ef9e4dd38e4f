/*
 * Starts a local HTTP server on port 80 that answers status 200 with the contents of
 * stubs/schedule.json, then launches the app to a settled main menu. It checks the canvas width,
 * the first menu label and that music is playing with loops at -1. It then runs the notification
 * service that the launch asked to start, and checks that the next alarm falls on 20 July 2030 at
 * 18:00 local time. The server is stopped in finally, so a failed assertion still frees port 80
 * for later tests.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

import schedule.ScheduleServer;
import sk.minotra.zombiechase.notification.NotificationService;

/** The start (README): the app, with the schedule stand-in serving stubs/schedule.json, up to the main menu. */
public class AppStartTest extends AppTest {
	@Test
	public void startsToTheMainMenuAndSchedulesTheNotification() throws Exception {
		HttpServer server = ScheduleServer.start(80, 200, Files.readString(Paths.get("stubs/schedule.json")));
		try {
			ScreenMenu menu = launch();
			assertEquals(240, MainCanvas.WIDTH);
			assertEquals("PLAY", new String(menu.menuItems[0]));
			assertEquals(-1, MainCanvas.soundManager.loops);
			assertTrue(MainCanvas.soundManager.stream != 0);

			// Robolectric records a started service; running it is the host's part.
			Intent started = shadowOf(activity.getApplication()).getNextStartedService();
			// Builds the service from the recorded intent and calls onStartCommand with flags 0
			// and startId 1, so the alarm below is read only after the service has run.
			Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
			Calendar at = Calendar.getInstance();
			at.set(2030, Calendar.JULY, 20, 18, 0, 0);
			AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
			// Both sides are cut to whole seconds because Calendar.set keeps the milliseconds of
			// the current time.
			assertEquals(at.getTimeInMillis() / 1000, shadowOf(am).getNextScheduledAlarm().triggerAtTime / 1000);
		} finally {
			server.stop(0);
		}
	}
}
