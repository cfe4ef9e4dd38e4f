package sk.minotra.zombiechase.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service
{
	NotificationReceiver alarm = new NotificationReceiver();

    @Override
    public void onCreate()
    {
      super.onCreate();
    }
    
    /**
     * Schedules the alarm from UrlParser's date; a year of 0 makes setAlarm use its fallback date.
     */
    public void onStart(Context context, Intent intent, int startId)
    {
    	alarm.setAlarm(context, UrlParser.getYear(), UrlParser.getMonth(), UrlParser.getDay(), UrlParser.getHour(), UrlParser.getMin());
    }

    /** Android's start of the service (startService) runs the scheduling above. */
    @Override
    public void onStart(Intent intent, int startId)
    {
    	onStart(this, intent, startId);
    }

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
