/*
 * Runs a shaking game in which accelerometer readings, taken at most every 100 ms, drive a water
 * layer at the bottom of the screen. Hard shakes raise the water and calmer readings let it sink,
 * while the covered share of the screen height is shown as a percentage and the music volume
 * follows the shaking. When the water reaches full screen height, GameOver opens as a win. A Timer
 * firing WaveAnimTimerTask sends a message that makes WaveAnimTimeoutHandler end the game as a
 * failure. The sensor is registered in onResume and unregistered in onPause.
 */
package midenix.app.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import midenix.app.DefaultActivity;
import midenix.app.MideNixApp;
import midenix.app.R;
import midenix.app.utils.PrefsHelper;

public class WaveAnimActivity extends DefaultActivity implements SensorListener {

	RelativeLayout waveLayout;
	SensorManager sensorManager;

	ImageView waveImage;
	TextView rateText;
	
	int spareCount = 0;
	Random random = new Random();
	MediaPlayer wavesPlayer;

	RelativeLayout shakeLayout;

	int spareIndex = 0;
	
	/**
	 * Display height in pixels, read in onCreate. The water wins once its height reaches this
	 * value.
	 */
	int screenHeight = 0;

	LinearLayout waterLayout;
	/**
	 * One shared params object whose height is the game's state. onSensorChanged changes it and
	 * re-applies it to waterLayout.
	 */
	FrameLayout.LayoutParams waterLayoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, 
			android.view.ViewGroup.LayoutParams.FILL_PARENT);
	
	boolean finished = false;
	private TimerTask timeoutTask;
	/**
	 * Guards the win branch so GameOver is started only once, even if further readings arrive
	 * before the activity stops.
	 */
	boolean gameActive = true;
	final Timer timer = new Timer();
	
	Handler timeoutHandler = new WaveAnimTimeoutHandler(this);

	@Override
	public void onAttachedToWindow() {
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		super.onAttachedToWindow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wave);

		waveLayout =findViewById(R.id.relativeLayout1);
		MideNixApp.gameStarted = false;
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

		waveImage = findViewById(R.id.imageView1); 
		shakeLayout = findViewById(R.id.shake);

		Animation shakeAnim= new AlphaAnimation(1.0f, 0.0f );
		shakeAnim.setDuration(2000);
		shakeAnim.setRepeatCount(0);
		shakeAnim.setFillAfter(true);
		shakeAnim.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);

		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		Log.i("statusBarHeight----", statusBarHeight+"");
		DisplayMetrics dm = new DisplayMetrics();
		Log.i("screenWidth", dm.widthPixels + "");
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		waterLayout = findViewById(R.id.water);
		// The water starts 30 px tall, pinned to the bottom.
		waterLayoutParams.gravity = Gravity.BOTTOM;
		waterLayoutParams.height = 30;
		waterLayout.setLayoutParams(waterLayoutParams);
		
		rateText = findViewById(R.id.rate2);
		rateText.setTextColor(Color.WHITE);
		
		// The looping wave sound is stopped on a win, a timeout, or Home or Back, and released in
		// onDestroy.
		wavesPlayer = MediaPlayer.create(this, R.raw.waves);
		wavesPlayer.setLooping(true);
		wavesPlayer.start();
		
		timeoutTask = new WaveAnimTimerTask(this);
		
		// Calculate delay
		Calendar cal = Calendar.getInstance();
		// Set at 6:30 and opened at 6:40, setup is 21600 + 50*60 = 24600 and now is 24000, so the
		// timeout fires after 600000 ms.
		long now = (cal.get(Calendar.HOUR_OF_DAY) * 3600L) + 
			(cal.get(Calendar.MINUTE) * 60L);
		long setup = ((Integer)PrefsHelper.get(this, "set_hour", "int")*3600L) + 
			(((Integer)PrefsHelper.get(this, "set_min", "int") + 20L) * 60L);
		long delay = ((setup - now) % 86400) * 1000;
		timer.schedule(timeoutTask, delay);
	}

	/**
	 * Steps the music stream volume by direction, but only inside a band. Raising happens only
	 * while the volume is 13 or lower, so it stops at 14. Lowering happens only above 10, so it
	 * stops at 10. For example, 13 rises to 14, while 10 stays at 10.
	 */
	private static void adjustVolume(Context context, int direction){

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
		
		if(direction > 0){
			if(currentVolume <= 13) currentVolume+=direction;
		}
		else {
			if(currentVolume > 10) currentVolume+=direction;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The sound is stopped here, and the event still goes on to the base class.
		if(KeyEvent.KEYCODE_HOME == keyCode || KeyEvent.KEYCODE_BACK == keyCode){
			wavesPlayer.stop();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {}

	/**
	 * Starts at 0, so the first reading has a huge time gap, counts as calm and only records a
	 * baseline.
	 */
	private long lastSensorTime;

	/**
	 * Baseline from the last reading that passed the 100 ms gate. Each new reading is compared
	 * against it.
	 */
	private float lastAccelX;
	private float lastAccelY;
	private float lastAccelZ;

	private float accelX, accelY, accelZ;

	@Override
	public void onSensorChanged(int sensor, float[] values){
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
			long currTime = System.currentTimeMillis();
			if ((currTime - this.lastSensorTime) > 100L) {
				long timeDiff = currTime - this.lastSensorTime;
				this.lastSensorTime = currTime;
				this.accelX = values[0];
				this.accelY = values[1];
				this.accelZ = values[2];
				// The float sum of axis changes is divided by the elapsed ms and scaled by 10000.
				// With a 110 ms gap, the total change must exceed 38.5 to pass 3500.
				float speed = (Math.abs(accelX - lastAccelX) + Math.abs(accelY - lastAccelY) + Math.abs(accelZ - lastAccelZ))/timeDiff*10000;
				if(speed > 3500) {
					// A calm reading at 30 lowers the height to 27, below the floor. The next
					// shake snaps it back to 30 instead of adding 12.
					if(this.waterLayoutParams.height >= 30){
						this.waterLayoutParams.height+=12;
					}
					else {
						this.waterLayoutParams.height = 30;
					}
					adjustVolume(this, 1);
				}
				else {
					// The water sinks 3 px only from 30 up to just under full height.
					if(this.waterLayoutParams.height >= 30 && this.waterLayoutParams.height < screenHeight){
						this.waterLayoutParams.height-=3;
					}
					adjustVolume(this, -1);
				}
				// Below 30 the percentage is left unchanged. The text is the rounded share of
				// screen height: 30 of 800 px is 3.75, which shows as 4%.
				if(this.waterLayoutParams.height < screenHeight && this.waterLayoutParams.height >= 30) {
					float rate = (float)this.waterLayoutParams.height / (float)screenHeight;
					DecimalFormat format = new DecimalFormat("#");
					rateText.setText(format.format(rate*100)+"%");
				}
				Log.i("ll.height", this.waterLayoutParams.height + "");
				if(this.waterLayoutParams.height >= screenHeight) {
					wavesPlayer.stop();
					rateText.setText("100%");
					this.finished = true;
					if(finished && gameActive) {
						timer.cancel();
						Intent gameOverIntent = new Intent(this, GameOver.class); 
						startActivity(gameOverIntent); 
						finish();
						gameActive=false;
					}
				}
				
				// Re-applying the mutated params makes the new height take effect.
				waterLayout.setLayoutParams(waterLayoutParams);
				waterLayout.postInvalidate();
				this.lastAccelX = accelX;
				this.lastAccelY = accelY;
				this.lastAccelZ = accelZ;
			}
		}

	}

	@Override
	protected void onPause() {
		// Unregistering means no readings arrive while paused. onResume registers again.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		wavesPlayer.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		Log.i("wave.getWidth()", "" + waveImage.getWidth());
		// Before layout the image width can still be 0, so 300 px is used instead. The wave layout
		// then slides left by one width every 4 s at a constant speed.
		int width = (waveImage.getWidth()==0) ? 300 :  waveImage.getWidth();
		TranslateAnimation waveAnim=new TranslateAnimation(0, -width, 0, 0);
		waveAnim.setInterpolator(new LinearInterpolator());
		waveAnim.setDuration(4000);
		waveAnim.setRepeatCount(999);
		waveLayout.setAnimation(waveAnim);
		sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
		
		super.onResume();
	}
	
}
