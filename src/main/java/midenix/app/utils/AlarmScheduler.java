package midenix.app.utils;

import android.content.Context;
import android.media.MediaPlayer;

public final class AlarmScheduler {
	static AlarmScheduler instance;
	
	MediaPlayer player;
	
	public synchronized static AlarmScheduler getInstance() {
		if(instance == null) {
			instance = new AlarmScheduler();
		}
		return instance;
	}
	
	public void play(Context context,int resId) {
		if(player == null) {
			player = MediaPlayer.create(context, resId);
		}else{
			player.stop();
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
}
