/*
 * Schedules a one-shot wake-up alarm that broadcasts a fixed action, and when that broadcast
 * arrives, posts a notification whose tap opens a market details page. setAlarm and
 * checkIfPendingIntentIsRegistered build the same broadcast PendingIntent (same action, request
 * code 0), so the check sees what setAlarm scheduled. Separately, getDataFromServer posts to a
 * server, reads the body as JSON and hands it to parseJson, which fills static fields shared
 * across the process.
 */
package sk.minotra.zombiechase.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import sk.minotra.j2ab.R;

public class NotificationReceiver extends BroadcastReceiver
{
	/**
	 * These hold false and 0 until parseJson first succeeds.
	 */
	public static boolean updOffline;
	public static int updYear, updMonth, updDay, updHour, updMin;
	
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	System.out.println("NR: onReceive");
    	System.out.println("NR: onReceive vyjebavam notifikaciu");
    	showNotification(context);
    }

    /**
     * A year of 0 selects the built-in default instant. Seconds are always 0. Month goes straight
     * to Calendar, which counts months from zero (JANUARY is 0).
     */
    public void setAlarm(Context context, int year, int month, int day, int hour, int min)
    {
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent("sk.minotra.protennis2013.vserv.START_GAME_NOTIFICATION");
        // FLAG_UPDATE_CURRENT reuses the matching PendingIntent, so am.set replaces any earlier
        // alarm instead of adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        // fall back to a default date when no year was supplied
        if(year == 0)
        	calendar.set(2014, Calendar.JULY, 20, 18, 0, 0);
        else
        	calendar.set(year, month, day, hour, min, 0);
        System.out.println("NR: registered "+calendar.getTimeInMillis());
        // An instant already in the past schedules nothing and leaves any earlier alarm in place.
        if(calendar.getTimeInMillis() > System.currentTimeMillis())
        	am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
    }

    public static String checkIfPendingIntentIsRegistered(Context c)
    {
    	Intent myIntent = new Intent("sk.minotra.protennis2013.vserv.START_GAME_NOTIFICATION");
    	// FLAG_NO_CREATE returns null instead of creating the intent, so this only tests whether a
    	// matching one exists.
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(c, 0, myIntent, PendingIntent.FLAG_NO_CREATE);
    	if(pendingIntent != null)
    	{
        	return "Notification is registered";
    	}
    	else
    	{
        	return "Notification is NOT registered";
    	}
    }
    
    private void showNotification(Context context)
    {
    	Uri uri = Uri.parse("market://details?id=sk.minotra.protennis2014");
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        Notification noti = new Notification.Builder(context)
	        .setContentTitle("Pro Tennis 2014!")
	        .setContentText("Hey! Pro Tennis 2014 is now available to download!")
	        .setSmallIcon(R.drawable.icon)
	        .setLargeIcon(icon)
	        .setTicker("Hey! Pro Tennis 2014 is now available to download!")
	        .setWhen(System.currentTimeMillis())
	        .setContentIntent(pi)
	        .setAutoCancel(true)
	        .build();

        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed tag and id make each new notification replace the previous one. Auto-cancel
        // removes it once tapped.
        mNotificationManager.notify("NOTIFY", 0, noti);
    }
    
    /**
     * Expects an object with a boolean "offline" and a "time" object holding integer year, month,
     * day, hour and min. If a key fails, fields assigned before it keep their new values and later
     * ones keep their old values.
     */
    static void parseJson(String jsonResult)
    {
        JSONObject json;
		try
		{
			json = new JSONObject(jsonResult);
            updOffline = json.getBoolean("offline");
            JSONObject time = json.getJSONObject("time");
            updYear = time.getInt("year");
            updMonth = time.getInt("month");
            updDay = time.getInt("day");
            updHour = time.getInt("hour");
            updMin = time.getInt("min");
		}catch (JSONException e){e.printStackTrace();}
        
    }
    
    /**
     * Returns true on HTTP 200 even when parsing fails inside parseJson. Any other status closes
     * the body and throws an IOException, which is caught below. That path and network failures
     * return false.
     */
    public static boolean getDataFromServer()
    {
        try
        {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.game-studio.example/notify/tennis.html");
            HttpResponse response = httpclient.execute(httppost);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if(statusCode == 200)
            {
                HttpEntity entity = response.getEntity();
                
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                entity.writeTo(baos);
                baos.close();
                // Decodes with the platform default charset.
                String jsonString = baos.toString();
                parseJson(jsonString);
                return true;
            }
            else
            {
                // Closing the content releases the connection before the exception is thrown.
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }
        }
        catch (ClientProtocolException e){}
        catch (IOException e){}
		
		return false;
    }
}
