/*
 * Starts the wake-up game when a broadcast arrives at a moment that matches the saved weekdays and
 * hour:minute. It reads the schedule through PrefsHelper. On a match it raises the ring and music
 * streams, opens GameStart in a new task and starts WeatherService, then returns after the first
 * matching day.
 */
package midenix.app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.Calendar;

import midenix.app.game.GameStart;
import midenix.app.utils.PrefsHelper;
import midenix.app.weather.WeatherService;

/**
 * 闹钟接收器
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Calendar counts Sunday as 1, so subtracting one gives Sunday 0 through Saturday 6.
		int today=c.get(Calendar.DAY_OF_WEEK) - 1;
		String setDays=(String) PrefsHelper.get(context, "has_set_date", "string");
		int nowhour=c.get(Calendar.HOUR_OF_DAY);
		int nowmin=c.get(Calendar.MINUTE);
		int hour=(Integer) PrefsHelper.get(context, "set_hour", "int");
		int min=(Integer) PrefsHelper.get(context, "set_min", "int");
		String[] days=setDays.split(",");
		for(int i=0;i<days.length;i++){
			if(!days[i].equals("")){
				// Stored indices are shifted onto that scale: stored 0 becomes 1 (Monday), and
				// stored 6 becomes 7, which wraps to 0 (Sunday). Empty pieces from the comma split
				// are skipped.
				int day=Integer.valueOf(days[i])+1;
				if(day==7)day=0;
				if(day==today){
					// Only an exact hour and minute match starts anything, so a broadcast handled
					// a minute late does nothing.
					if(nowhour==hour&&min==nowmin){
				    	//启动游戏
						AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			        	int maxRingVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
			            // A stream already at maximum is left alone; otherwise it is set to three
			            // steps below maximum, and flag 0 shows no volume panel.
			            if (maxRingVolume != mAudioManager.getStreamVolume(AudioManager.STREAM_RING)) {
			            	mAudioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingVolume-3, 0);
			            }
			            
			            int maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			            if (maxMusicVolume != mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
			            	mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume-3, 0);
			            }
			            
		            	Intent gameIntent = new Intent(context, GameStart.class);
		            	gameIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
		               	context.startActivity(gameIntent);
		            	
		            	//获取天气预报
						context.startService(new Intent(context, WeatherService.class));
						
		            	return;
				    }
				}
			}
		}
	}
}
