package midenix.app;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import midenix.app.db.DbManager;
import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.PrefsHelper;

/** Runs each test on a phone as the start gives it, with the app's own state new. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;

	@Before
	public void setUpPhone() throws Exception {
		// The backend starts fresh and the singletons are reset, so no state carries from one test
		// to the next.
		MideNixLaunch.host();
		app = RuntimeEnvironment.getApplication();
		DbManager.instance = null;
		MideNixApp.gameStarted = false;
		AlarmScheduler.getInstance().stop();
	}

	/** Lets background threads and the main looper run until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 400 tries 25 ms apart, about 10 seconds. The main looper is idled each time so
		// posted work runs.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails if the condition still does not hold after the wait.
		assertTrue(condition.getAsBoolean());
	}

	/** Fails unless the timer is cancelled: a cancelled timer refuses new tasks. */
	protected static void assertCancelled(Timer timer) {
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {}
		}, 0));
	}

	/** Saves an alarm the given minutes from now, on and ringing on the days given. */
	protected Calendar alarmIn(int minutes, String days) throws InterruptedException {
		// Keeps the minute from rolling over between working out the alarm and the app reading it.
		steadyMinute();
		Calendar alarm = Calendar.getInstance();
		alarm.add(Calendar.MINUTE, minutes);
		PrefsHelper.putInt(app, "set_hour", alarm.get(Calendar.HOUR_OF_DAY));
		PrefsHelper.putInt(app, "set_min", alarm.get(Calendar.MINUTE));
		PrefsHelper.putString(app, "has_set_date", days);
		PrefsHelper.putBoolean(app, "isStart", true);
		return alarm;
	}

	/** Waits out the last seconds of a minute, so that a test's minute stays the app's. */
	protected static void steadyMinute() throws InterruptedException {
		// From second 57 on, this waits up to three seconds for the next minute.
		while (Calendar.getInstance().get(Calendar.SECOND) >= 57) {
			Thread.sleep(100);
		}
	}

	/** Today as the settings number days: "0" is Monday, "6" Sunday. */
	protected static String today() {
		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. Adding 5 and taking mod 7 turns
		// Monday (2) into 0 and Sunday (1) into 6.
		return String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
	}
}
