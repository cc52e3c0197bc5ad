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
		int nowday=c.get(Calendar.DAY_OF_WEEK) - 1;
		String has=(String) PrefsHelper.get(context, "has_set_date", "string");
		int nowhour=c.get(Calendar.HOUR_OF_DAY);
		int nowmin=c.get(Calendar.MINUTE);
		int hour=(Integer) PrefsHelper.get(context, "set_hour", "int");
		int min=(Integer) PrefsHelper.get(context, "set_min", "int");
		String[] temp=has.split(",");
		for(int i=0;i<temp.length;i++){
			if(!temp[i].equals("")){
				int m=Integer.valueOf(temp[i])+1;
				if(m==7)m=0;
				if(m==nowday){
					if(nowhour==hour&&min==nowmin){
				    	//启动游戏
						AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			        	int maxRingVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
			            if (maxRingVolume != mAudioManager.getStreamVolume(AudioManager.STREAM_RING)) {
			            	mAudioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingVolume-3, 0);
			            }
			            
			            int maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			            if (maxMusicVolume != mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
			            	mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume-3, 0);
			            }
			            
		            	Intent alarm1 = new Intent(context, GameStart.class);
		            	alarm1.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
		               	context.startActivity(alarm1);
		            	
		            	//获取天气预报
						context.startService(new Intent(context, WeatherService.class));
						
		            	return;
				    }
				}
			}
		}
	}
}
