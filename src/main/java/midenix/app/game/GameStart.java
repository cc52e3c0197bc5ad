/*
 * Runs the full-screen alarm: it wakes the device, shows over the lock screen, plays the chosen
 * ringtone and arms a timer for twenty minutes after the set time. A dialog offers entry to the
 * wake-up game through GameStartDialogClickListener. The shared MideNixApp.gameStarted flag
 * decides whether the ringtone starts and whether onStop stops it. onStop then sets that flag from
 * the back-key and isShareMaxStoped fields.
 */
package midenix.app.game;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import midenix.app.DefaultActivity;
import midenix.app.MideNixApp;
import midenix.app.R;
import midenix.app.utils.PrefsHelper;

public class GameStart extends DefaultActivity {
	private TimerTask task;
	PowerManager.WakeLock wakeLock;

	boolean backPressed = false;//是否选择返回键
	
	final Timer timer = new Timer();
	MediaPlayer player;
	boolean isShareMaxStoped = false;

	Handler handler = new GameStartTimeoutHandler(this);

	AlertDialog alertDialog = null;
	
	@Override
	public void onAttachedToWindow() {
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock turns the screen on when it is acquired, and onStop releases it.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "");
		wakeLock.acquire();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		int ringType = (Integer) PrefsHelper.get(this, "ringtone", "int");
		// A stored ringtone of 0 means none was chosen, so the bundled bit_classic sound is used.
		ringType = ringType == 0 ? R.raw.bit_classic : ringType;
		player = MediaPlayer.create(this, ringType);
		if(!MideNixApp.gameStarted)
			player.start();
		Calendar c = Calendar.getInstance();
		// Both times are seconds since midnight; the seconds within the current minute are
		// ignored.
		long currentTime = c.get(Calendar.HOUR_OF_DAY)*60*60+c.get(Calendar.MINUTE)*60;//当前时间
		long setTime = (((Integer)PrefsHelper.get(this, "set_hour", "int"))*60*60+
				((Integer)PrefsHelper.get(this, "set_min", "int")+20)*60);//设定时间加20分钟 单位s
		// Delay in milliseconds until the set time plus 20 minutes. For example, with the alarm at
		// 7:00 and the time now 7:05, (25200+1200−25500)*1000 = 900000 ms, which is 15 minutes.
		long sub = (setTime-currentTime)*1000;
		task = new GameStartTimerTask(this);
		timer.schedule(task, sub);
		
		//弹出提示消息
		if(alertDialog == null){
			alertDialog = new AlertDialog.Builder(this)  
				.setTitle("特别提示：")
				.setMessage("如果您想停止自动发微博，请先在起床大作战中将闹铃关闭。\n直接删除本应用并不能达到停用目的。")  
				.setNegativeButton("进入醒脑游戏阻止发微博", new GameStartDialogClickListener(this))
				.create();
		}
		alertDialog.show();
	}

	final void vibrate() {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(3000);
	}

	final void stopRingtoneOrVibrate() {
		player.stop();
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			backPressed = true;
			player.stop();
			finish();
			// Back stops the sound and closes the screen, and backPressed keeps onStop from
			// marking the game as started.
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		try{
			if(!MideNixApp.gameStarted){
				player.stop();
				player.release();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// isShareMaxStoped takes priority and clears the flag. Otherwise, leaving without Back
		// marks the game as started, so the next GameStart stays silent.
		if(isShareMaxStoped)MideNixApp.gameStarted = false;
		else if(!backPressed)MideNixApp.gameStarted = true;

		if (wakeLock != null) {
			wakeLock.release();
			// Nulling the lock stops a second onStop from releasing it again.
			wakeLock = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}
