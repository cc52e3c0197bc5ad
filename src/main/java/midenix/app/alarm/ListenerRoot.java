/*
 * Schedules an exact RTC wakeup that delivers the AlarmReceiver broadcast at today's saved hour
 * and minute, with seconds and milliseconds zeroed.
 */
package midenix.app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import midenix.app.MideNixApp;
import midenix.app.utils.PrefsHelper;

public class ListenerRoot extends BroadcastReceiver {

	/**
	 * 在设定的时间启动闹钟
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		int hour=(Integer) PrefsHelper.get(context, "set_hour", "int");
		int min=(Integer) PrefsHelper.get(context, "set_min", "int");
		
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, min);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		Intent in = new Intent(MideNixApp.appContext, AlarmReceiver.class);
		// Request code 0 with no flags gives the same PendingIntent on every call, so
		// AlarmManager.set replaces any earlier pending alarm instead of adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(MideNixApp.appContext, 0, in, 0);
        AlarmManager am=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A time already past today fires at once, and AlarmReceiver's own minute check then
		// decides whether the game starts.
		am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
	}
}
