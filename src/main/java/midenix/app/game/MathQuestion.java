/*
 * Shows addition statements one at a time for the player to mark as right or wrong, lighting one
 * star per point until a score of 10 wins. generateQuestion sets sumCorrect, and the yes and no
 * listeners score against it before drawing the next question. Between answers,
 * MathQuestionProgressTask fills a progress bar. A Timer started in onCreate fires
 * MathQuestionTimerTask, whose message makes MathQuestionTimeoutHandler end the game as a failure.
 */
package midenix.app.game;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import midenix.app.DefaultActivity;
import midenix.app.MideNixApp;
import midenix.app.R;
import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.PrefsHelper;

public class MathQuestion extends DefaultActivity{

	LinearLayout mathLayout;

	ProgressBar progressBar = null;

	Handler handler = new Handler();

	int score = 0;
	/**
	 * Score before the latest answer, which the listeners compare with score to choose which star
	 * to change.
	 */
	int previousScore = 0;

	TextView questionText;
	ImageView currentStar;
	
	ImageButton yesButton;
	ImageButton noButton;
	
	private TimerTask timeoutTask;
	final Timer timer = new Timer();
	Handler timeoutHandler = new MathQuestionTimeoutHandler(this);
	/**
	 * True when the shown sum is the real one. Set by generateQuestion and read by both answer
	 * listeners.
	 */
	boolean sumCorrect;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mathquestion);

		mathLayout = findViewById(R.id.math);
		Animation mathAnim= new AlphaAnimation(1.0f, 0.0f );
		mathAnim.setDuration(2000);
		mathAnim.setRepeatCount(0);
		mathAnim.setFillAfter(true);
		mathAnim.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);

		AlarmScheduler.getInstance().play(this, R.raw.ready_go);

		questionText = findViewById(R.id.question); 
		currentStar = findViewById(R.id.score_1);
		
		yesButton = findViewById(R.id.o);
		yesButton.setOnClickListener(new MathQuestionYesListener(this));
		
		noButton = findViewById(R.id.x);
		noButton.setOnClickListener(new MathQuestionNoListener(this));
	

		progressBar = findViewById(R.id.progressBar);
		progressBar.setProgress(0);

		// The progress task first runs one second after the screen opens, then re-posts itself
		// until the bar fills.
		handler.postDelayed(progressRunnable, 1000);

		questionText.setText(generateQuestion());
		MideNixApp.gameStarted = false;
		
		timeoutTask = new MathQuestionTimerTask(this);
		
		// Calculate delay
		Calendar cal = Calendar.getInstance();
		// Times are seconds since midnight, to the minute, and setup is the saved time plus 20
		// minutes. The modulo folds a setup past midnight back into the day: set at 23:50, setup
		// is 87000, and at 00:05 now is 300, giving 86700 % 86400 = 300 s.
		long now = (cal.get(Calendar.HOUR_OF_DAY) * 3600L) + 
			(cal.get(Calendar.MINUTE) * 60L);
		long setup = ((Integer)PrefsHelper.get(this, "set_hour", "int")*3600L) + 
			(((Integer)PrefsHelper.get(this, "set_min", "int") + 20L) * 60L);
		long delay = ((setup - now) % 86400) * 1000;
		timer.schedule(timeoutTask, delay);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * The listeners post and remove this same instance, because removeCallbacks only clears
	 * pending runs of the object it is given.
	 */
	Runnable progressRunnable = new MathQuestionProgressTask(this);

	int progress = 0; 

	/**
	 * Builds an "a+b=c" text whose true sum lies between 0 and 29: an n1 above 10 limits n2 to
	 * 0..10, otherwise n2 may reach 19. Half the time, chosen by the parity of a random int, c is
	 * shown 1 or 2 too small, so 4+5 may appear as 4+5=7.
	 */
	final String generateQuestion(){

		Random rand = new Random();

		int n1 = rand.nextInt(20);
		int n2;
		if(n1 > 10){
			n2 = rand.nextInt(11);
		}
		else n2 = rand.nextInt(20);

		int sum = n1+n2;
		int rnd = rand.nextInt();
		sumCorrect = rnd % 2 == 0;
		if(!sumCorrect){
			int resultError = 0;

			// The body runs exactly once, since it always leaves -2 or -1.
			while(resultError == 0){
				resultError = rand.nextInt(2) % 5;
				resultError -= 2; // -2 or -1
			}
			sum+=resultError;
		}

		return n1+"+"+n2+"="+sum;
	}
	
	
}
