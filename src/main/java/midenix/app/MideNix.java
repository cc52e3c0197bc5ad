/*
 * Runs the home screen. On the first launch it slides a help panel up. On later launches it slides
 * a scoreboard up and shows weekly and total hit percentages from preferences. When an alarm is
 * set, it replaces the slogan with the set time and a countdown. On start it reopens the game if
 * the game flag is on and the clock is within twenty minutes after the set minute in the set hour.
 * Taps go to settings, history or the about screen, and a background thread is started with a
 * handler tied to this activity.
 */
package midenix.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import midenix.app.game.GameStart;
import midenix.app.utils.PrefsHelper;
import midenix.app.utils.SyncRunnable;

public class MideNix extends DefaultActivity implements View.OnClickListener {
	private final MideNix selfActivity = this;
	
	private ImageView settingButton;
	private LinearLayout aboutLayout;
	FrameLayout helpLayout;
	private ImageView closeButton;
	
	int screenHeight;
	FrameLayout scoreboardLayout;
	private ImageView sloganView;
	private TextView weekSuccView;
	private TextView succView;
	
	/**
	 * Passed to the background thread started at the end of onCreate, so that its results come
	 * back through this activity.
	 */
	private Handler handler = new UpdateHandler(this);
	
	/**
	 * Appends the count and then the hours suffix to the same buffer, and returns that buffer.
	 */
	private static StringBuffer appendHours(StringBuffer buffer, long hourCount) {
		buffer.append(String.valueOf(hourCount)).append("小时");
		return buffer;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.about:
				startActivity(new Intent(this, About.class));
				break;
				
			case R.id.close:
				{
					// Closing help fades the panel out and keeps it faded. It then slides the
					// scoreboard up the same way a later launch does, but without a listener.
					Animation fadeOut = AnimationUtils.loadAnimation(selfActivity, android.R.anim.fade_out);
					fadeOut.setFillAfter(true);
					helpLayout.startAnimation(fadeOut);
					
					scoreboardLayout.setVisibility(View.VISIBLE);
					ApplicationInfo appInfo = getApplicationInfo();  
	            	int resID = getResources().getIdentifier("scoreboard", "drawable", appInfo.packageName); 
	            	Bitmap scoreboardBitmap = BitmapFactory.decodeResource(getResources(),resID);
	    			
	            	// Gap kept under the scoreboard: 35 pixels, or 60 when the screen is at least
	            	// 800 pixels tall.
	            	int bottomHeight = 35;
					if(screenHeight >= 800){
						bottomHeight = 60;
					}
					
					// Slides from the bottom edge until the bitmap sits the gap above the bottom.
					// For example, a height of 854 and a bitmap of 200 end at 854 - 200 - 60 =
					// 594.
					Animation translateAnimation = new TranslateAnimation(0, 0, screenHeight, screenHeight - scoreboardBitmap.getHeight() - bottomHeight);   
					translateAnimation.setDuration(2000);
					translateAnimation.setRepeatCount(0);
					translateAnimation.setFillAfter(true);
					scoreboardLayout.setAnimation(translateAnimation);
				}
				break;
				
			// Tapping the scoreboard panel itself also opens settings.
			case R.id.scoreboard:
			case R.id.setting:
				startActivity(new Intent(this, Setting.class));
				break;
				
			case R.id.weekSucc:
			case R.id.succ:
				startActivity(new Intent(this, HistoryData.class));
				break;
				
			default:
				break;
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.main);
        
        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        
        aboutLayout = findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);
        
        helpLayout = findViewById(R.id.help);
        helpLayout.setOnClickListener(this);
        
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        
        scoreboardLayout = findViewById(R.id.scoreboard);
        scoreboardLayout.setOnClickListener(this);
        
        sloganView = findViewById(R.id.slogan);
        weekSuccView = findViewById(R.id.weekSucc);
        weekSuccView.setOnClickListener(this);
        succView = findViewById(R.id.succ);
        succView.setOnClickListener(this);
        
        // Display height in pixels, reused by every slide animation in this class.
        Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		
		// A false flag means first launch. The help panel slides from the bottom to 450/800 of the
		// height minus 60, so a height of 800 gives 390. The flag is then stored as true, so later
		// launches take the other branch.
		Boolean loginState = (Boolean)PrefsHelper.get(selfActivity, "login_state", "boolean");
		if(!loginState){
			Animation translateAnimation = new TranslateAnimation(0, 0, screenHeight, screenHeight * 450 / 800 - 60);
			translateAnimation.setDuration(2000);
			translateAnimation.setRepeatCount(0);
			translateAnimation.setFillAfter(true);
			helpLayout.setAnimation(translateAnimation);
			
			PrefsHelper.putBoolean(selfActivity, "login_state", true);
			translateAnimation.setAnimationListener(new HeaderAnimationListener(this));
		}else{
			helpLayout.setVisibility(View.GONE);
			scoreboardLayout.setVisibility(View.VISIBLE);
			
			ApplicationInfo appInfo = getApplicationInfo();  
        	int resID = getResources().getIdentifier("scoreboard", "drawable", appInfo.packageName); 
        	Bitmap scoreboardBitmap = BitmapFactory.decodeResource(getResources(),resID);
			int bottomHeight = 35;
			if(screenHeight >= 800){
				bottomHeight = 60;
			}
			
			Animation translateAnimation = new TranslateAnimation(0, 0, screenHeight, screenHeight - scoreboardBitmap.getHeight() - bottomHeight);   
			translateAnimation.setDuration(2000);
			translateAnimation.setRepeatCount(0);
			translateAnimation.setFillAfter(true);
			translateAnimation.setAnimationListener(new ScoreboardAnimationListener(this));
			scoreboardLayout.setAnimation(translateAnimation);
			
			// The two values are joined with && and split again, and the text is set only when the
			// joined string is more than the separator alone.
			Object weekHit = PrefsHelper.get(MideNix.this, "week_hit", "string");
			Object hit = PrefsHelper.get(MideNix.this, "hit", "string");
			String totalHit = weekHit + "&&" + hit;
			if (!totalHit.equals("&&")) {
				weekSuccView.setText(totalHit.split("&&")[0] + "%");
				succView.setText(totalHit.split("&&")[1] + "%");
			}
		}
        
        // Started on every create, with the handler so that it can post back to this activity.
        new Thread(new SyncRunnable(this, handler)).start();
    }
    
    @Override
    protected void onResume() {
    	// When an alarm is set, the slogan gives way to the set time, padded to two minute digits,
    	// plus a remaining-time line.
    	Boolean isStart = (Boolean)PrefsHelper.get(selfActivity, "isStart", "boolean");
    	if(isStart){
    		sloganView.setVisibility(View.GONE);
    		findViewById(R.id.timeLayout).setVisibility(View.VISIBLE);
    		
    		TextView surplusTimeView = findViewById(R.id.surplusTime);
    		TextView currentTimeView = findViewById(R.id.currentTime);
    		
    		int uHour = (Integer)PrefsHelper.get(selfActivity, "set_hour", "int");
    		int uMin = (Integer)PrefsHelper.get(selfActivity, "set_min", "int");
    		
    		String strMin;
    		if(uMin < 10){
    			strMin = "0" + uMin;
    		}else{
    			strMin = String.valueOf(uMin);
    		}
    		currentTimeView.setText(uHour + ":" + strMin);
    		
    		Calendar c = Calendar.getInstance();
    		int setHour = (Integer)PrefsHelper.get(selfActivity, "set_hour", "int");
    		int currentHour = c.get(Calendar.HOUR_OF_DAY);
    		// The hour difference picks the wording. Over 1 shows hours, and a negative value
    		// wraps by 24, so a set hour of 7 at 23 gives 8 hours.
    		int times = setHour - currentHour;
    		StringBuffer surplusTimeText = new StringBuffer("还剩");
			if(times > 1){
				surplusTimeText = appendHours(surplusTimeText, times);
			}else if(times < 0){
				surplusTimeText = appendHours(surplusTimeText, times + 24);
			}else if(times == 0){
				int setMin = (Integer)PrefsHelper.get(selfActivity, "set_min", "int");
				int currentMin = c.get(Calendar.MINUTE);
				int minutes = setMin - currentMin;
				if(minutes > 0){
					surplusTimeText.append(minutes + "分钟");
				}else{
					surplusTimeText.append("24小时");
				}
			}else{
				int setMin = (Integer)PrefsHelper.get(selfActivity, "set_min", "int");
				int currentMin = c.get(Calendar.MINUTE);
				int minutes = setMin + 60 - currentMin;
				if(minutes >= 60){
					surplusTimeText.append("1小时");
				}else{
					surplusTimeText.append(String.valueOf(minutes)).append("分钟");
				}
			}
			surplusTimeView.setText(surplusTimeText.toString());
    	}else{
    		sloganView.setVisibility(View.VISIBLE);
    		findViewById(R.id.timeLayout).setVisibility(View.GONE);
    	}
    	
    	super.onResume();
    }
    
    @Override
    protected void onStart() {
    	int uHour = (Integer)PrefsHelper.get(selfActivity, "set_hour", "int");
		int uMin = (Integer)PrefsHelper.get(selfActivity, "set_min", "int");
    	
		Calendar c = Calendar.getInstance();
    	// Reopens the game only while the flag is set, the hour equals the set hour, and the
    	// current minute is below the set minute plus 20. This runs before onResume each time the
    	// screen comes back.
    	if (MideNixApp.gameStarted && c.get(Calendar.HOUR_OF_DAY) == uHour && c.get(Calendar.MINUTE) < uMin + 20) {
    		startActivity(new Intent(this, GameStart.class));
		}
    	
    	super.onStart();
    }
}
