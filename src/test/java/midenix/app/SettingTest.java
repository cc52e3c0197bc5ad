/*
 * Drives the settings screen as a user would. It checks the prefs, the armed alarm, the repeat
 * summary, cancelling when the alarm is switched off, and the toast shown when the backend is
 * down.
 */
package midenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.PrefsHelper;
import midenix.app.view.WheelView;

public class SettingTest extends AppTest {
	@Test
	public void savedAlarmIsStoredAndArmed() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		// The test expects 7:30 after these drags, so both wheels must start at 0 on fresh prefs.
		drag((WheelView) setting.findViewById(R.id.hour), 7);
		drag((WheelView) setting.findViewById(R.id.minute), 30);
		setting.findViewById(R.id.repeatSummary).performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		// Ticking items 0 to 4 picks Monday to Friday, which is saved as "0,1,2,3,4," with a
		// trailing comma and summed up as 工作日.
		for (int day = 0; day < 5; day++) {
			shadowOf(days).clickOnItem(day);
		}
		click(days);
		setting.findViewById(R.id.ringtoneShow).performClick();
		AlertDialog tones = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(tones).clickOnItem(2);
		click(tones);
		// One click on the unchecked box turns it on, and its text should then become the start
		// string.
		setting.startButton.performClick();
		assertEquals(app.getString(R.string.start), setting.startButton.getText().toString());
		setting.findViewById(R.id.save).performClick();
		// The OK of the saved dialog is clicked before the alarm manager is checked.
		click(ShadowAlertDialog.getLatestAlertDialog());

		assertEquals("工作日", setting.repeatSummaryView.getText().toString());
		assertEquals("Groove", ((TextView) setting.findViewById(R.id.ringtoneShow)).getText().toString());
		assertEquals(Arrays.asList(7, 30, "0,1,2,3,4,", R.raw.groove, true), Arrays.asList(PrefsHelper.get(app, "set_hour", "int"),
				PrefsHelper.get(app, "set_min", "int"), PrefsHelper.get(app, "has_set_date", "string"),
				PrefsHelper.get(app, "ringtone", "int"), PrefsHelper.get(app, "isStart", "boolean")));
		Calendar armed = Calendar.getInstance();
		armed.setTimeInMillis(shadowOf(alarms()).getNextScheduledAlarm().triggerAtTime);
		assertEquals(7 * 60 + 30, armed.get(Calendar.HOUR_OF_DAY) * 60 + armed.get(Calendar.MINUTE));
	}

	@Test
	public void repeatSummaryNamesEveryDayWorkdaysOrTheDays() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		// Order does not matter: 4 down to 0 still reads as workdays, and "5","1" names day 1
		// before day 5.
		String[][] choices = { { "0", "1", "2", "3", "4", "5", "6" }, { "4", "3", "2", "1", "0" }, { "5", "1" }, {} };
		String[] summaries = { "每天", "工作日", "周二 周六", "不重复" };
		for (int i = 0; i < choices.length; i++) {
			setting.repeatDays = new ArrayList<String>(Arrays.asList(choices[i]));
			new RepeatSummaryListener(setting).onClick(null, 0);
			assertEquals(summaries[i], setting.repeatSummaryView.getText().toString());
		}
		// After the last, empty choice, repeatText is empty too.
		assertEquals("", setting.repeatText);
	}

	@Test
	public void switchedOffAlarmIsCancelled() throws Exception {
		alarmIn(60, today() + ",");
		AlarmScheduler.getInstance().refresh();
		// Idling lets posted work finish, so the alarm is scheduled before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
		PrefsHelper.putBoolean(app, "isStart", false);
		AlarmScheduler.getInstance().refresh();
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());
	}

	@Test
	public void failedSaveToBackendShowsAToast() throws Exception {
		Setting setting = Robolectric.setupActivity(Setting.class);
		// The backend is set down only inside try, and finally brings it back even if the wait
		// fails.
		Backend.setDown(true);
		try {
			setting.findViewById(R.id.save).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			Backend.setDown(false);
		}
		assertEquals("网络连接错误，请重新保存设置信息.以确保你能获取服务器信息", ShadowToast.getTextOfLatestToast());
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	private static void click(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the button posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the wheel up by the given number of values, as a finger would. */
	private static void drag(WheelView wheel, int steps) {
		// The extra pixel keeps float rounding from cutting off the last step, since WheelView
		// truncates a drag to whole steps of 40 dp.
		float distance = steps * 40 * wheel.getResources().getDisplayMetrics().density + 1;
		// The drag starts at y 2000 and moves up, which raises the wheel's value.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 2000, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 2000 - distance, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 2000 - distance, 0));
	}
}
