/*
 * Service that, on every start request, schedules the notification alarm from the date and time
 * values UrlParser returns.
 */
package sk.minotra.zombiechase.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service
{
	/**
	 * Used only as a helper for setAlarm and never registered as a receiver.
	 */
	NotificationReceiver alarm = new NotificationReceiver();

    @Override
    public void onCreate()
    {
      super.onCreate();
    }
    
    @Override
    public void onStart(Intent intent, int startId)
    {
    	alarm.setAlarm(this, UrlParser.getYear(), UrlParser.getMonth(), UrlParser.getDay(), UrlParser.getHour(), UrlParser.getMin());
    }

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
