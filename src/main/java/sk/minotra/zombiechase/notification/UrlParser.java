/*
 * doInBackground runs off the UI thread and returns false on a non-200 response or an IOException.
 * onPostExecute runs on the UI thread and starts the service only for true. The static getters
 * read NotificationReceiver's upd* fields as the last successful parse left them.
 */
package sk.minotra.zombiechase.notification;

import android.content.Intent;
import android.os.AsyncTask;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the schedule from the URL given to execute, parses it with NotificationReceiver's parser,
 * and after a 200 response starts NotificationService, which sets the alarm from the getters.
 */
public class UrlParser extends AsyncTask<String, Void, Boolean>
{
	@Override
	protected Boolean doInBackground(String... urls)
	{
		try
		{
			// Only the first URL is used.
			HttpURLConnection con = (HttpURLConnection)new URL(urls[0]).openConnection();
			if(con.getResponseCode() != 200)
				return false;
			// The parse finishes on the background thread, so its fields are set before
			// onPostExecute starts the service.
			NotificationReceiver.parseJson(new String(con.getInputStream().readAllBytes(), "UTF-8"));
			return true;
		}catch (IOException e){return false;}
	}

	@Override
	protected void onPostExecute(Boolean ok)
	{
		if(ok)
			InlogicMidletActivity.DEFAULT_ACTIVITY.startService(new Intent(InlogicMidletActivity.DEFAULT_ACTIVITY, NotificationService.class));
	}

	public static int getYear() { return NotificationReceiver.updYear; }
	public static int getMonth() { return NotificationReceiver.updMonth; }
	public static int getDay() { return NotificationReceiver.updDay; }
	public static int getHour() { return NotificationReceiver.updHour; }
	public static int getMin() { return NotificationReceiver.updMin; }
}
