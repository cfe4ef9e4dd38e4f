/*
 * fetch serves a schedule with a given HTTP status and year from a local server on port 80, and
 * returns what NotificationReceiver.getDataFromServer reports. The first test checks that no alarm
 * is set for year 0 or 2001 and that one is set for 2040 at the served date and time. It also
 * checks that the pending intent then counts as registered, and that firing it posts a
 * notification with the expected title. The second test checks that a 500 answer and a stopped
 * server both give false.
 */
package sk.minotra.zombiechase.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import schedule.ScheduleServer;
import sk.minotra.AppTest;

public class NotificationTest extends AppTest {
	/**
	 * These fields are set up per test instance, after Robolectric has created the application.
	 */
	final Context c = RuntimeEnvironment.getApplication();
	final AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);

	static boolean fetch(int status, int year) throws Exception {
		// Every answer has offline set to true, and only the year changes: month 1, day 2, hour 3
		// and minute 4 are read back through UrlParser.
		HttpServer s = ScheduleServer.start(80, status,
				"{\"offline\":true,\"time\":{\"year\":" + year + ",\"month\":1,\"day\":2,\"hour\":3,\"min\":4}}");
		try {
			return NotificationReceiver.getDataFromServer();
		} finally {
			s.stop(0);
		}
	}

	/** Fetches the schedule and starts the service, as UrlParser does; true when an alarm is set. */
	boolean schedule(int year) throws Exception {
		assertTrue(fetch(200, year));
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		// peek leaves the alarm in place, so getNextScheduledAlarm below can still take it.
		return shadowOf(am).peekNextScheduledAlarm() != null;
	}

	@Test
	public void alarmAtServedDateOnlyWhenFutureThenNotification() throws Exception {
		assertEquals("Notification is NOT registered", NotificationReceiver.checkIfPendingIntentIsRegistered(c));
		assertFalse(schedule(0));
		assertFalse(schedule(2001));
		assertTrue(schedule(2040));
		assertTrue(NotificationReceiver.updOffline);
		assertEquals("2040 1 2 3 4", UrlParser.getYear() + " " + UrlParser.getMonth() + " " + UrlParser.getDay() + " "
				+ UrlParser.getHour() + " " + UrlParser.getMin());
		Calendar at = Calendar.getInstance();
		at.set(2040, 1, 2, 3, 4, 0);
		ShadowAlarmManager.ScheduledAlarm a = shadowOf(am).getNextScheduledAlarm();
		// Compared in whole seconds, because Calendar.set leaves the current milliseconds in the
		// field.
		assertEquals(at.getTimeInMillis() / 1000, a.triggerAtTime / 1000);
		assertEquals("Notification is registered", NotificationReceiver.checkIfPendingIntentIsRegistered(c));
		// Sending the alarm's PendingIntent does what the alarm would do, and idling lets the
		// receiver post the notification.
		a.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by tag NOTIFY and id 0, and android.title holds its title
		// extra.
		assertEquals("Pro Tennis 2014!", shadowOf(nm).getNotification("NOTIFY", 0).extras.getString("android.title"));
	}

	@Test
	public void serverErrorOrDownGivesFalse() throws Exception {
		assertFalse(fetch(500, 2040));
		// The server was stopped in fetch, so nothing is listening on port 80 for this call.
		assertFalse(NotificationReceiver.getDataFromServer());
	}
}
