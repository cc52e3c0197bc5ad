/*
 * Keeps one shared MediaPlayer for ringtone playback and re-arms or cancels the alarm from the
 * saved "isStart" preference. Callers that go through getInstance all act on the same player.
 */
package midenix.app.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import midenix.app.MideNixApp;
import midenix.app.alarm.AlarmReceiver;
import midenix.app.alarm.ListenerRoot;

public final class AlarmScheduler {
	static AlarmScheduler instance;
	
	MediaPlayer player;
	
	public synchronized static AlarmScheduler getInstance() {
		if(instance == null) {
			instance = new AlarmScheduler();
		}
		return instance;
	}
	
	/**
	 * Any earlier player is stopped and released before a new one is created, so only one sound
	 * plays at a time.
	 */
	public void play(Context context,int resId) {
		if(player == null) {
			player = MediaPlayer.create(context, resId);
		}else{
			player.stop();
			player.release();
			player = MediaPlayer.create(context, resId);
		}
		player.start();
	}
	
	public void stop() {
		if(player != null) {
			player.stop();
			player.release();
		}
		player = null;
	}

	/**
	 * 按保存的设置重新设定闹钟：开启时交给ListenerRoot设定，关闭时取消
	 */
	public void refresh() {
		Context context = MideNixApp.appContext;
		if ((Boolean) PrefsHelper.get(context, "isStart", "boolean")) {
			context.sendBroadcast(new Intent(context, ListenerRoot.class));
		} else {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The cancel matches on request code 0 and an Intent aimed at AlarmReceiver, so the
			// alarm must have been set with an equal PendingIntent.
			am.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0));
		}
	}
}
