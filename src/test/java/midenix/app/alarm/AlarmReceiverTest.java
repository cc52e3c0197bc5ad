/*
 * Calls AlarmReceiver.onReceive directly and expects it to start both GameStart and WeatherService
 * only when today is among the alarm's chosen days and alarmIn's first argument is 0; otherwise no
 * activity may start.
 */
package midenix.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import midenix.app.AppTest;
import midenix.app.game.GameStart;
import midenix.app.weather.WeatherService;

public class AlarmReceiverTest extends AppTest {
	@Test
	public void firesOnChosenDayAtSetMinute() throws Exception {
		alarmIn(0, today() + ",");
		new AlarmReceiver().onReceive(app, new Intent());
		assertEquals(GameStart.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(WeatherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void staysQuietOnOtherDaysAndMinutes() throws Exception {
		// Collects every day number from 0 to 6 except today's, each followed by a comma; if
		// today() is "3", this gives "0,1,2,4,5,6,".
		String others = "";
		for (int day = 0; day < 7; day++) {
			others += String.valueOf(day).equals(today()) ? "" : day + ",";
		}
		alarmIn(0, others);
		new AlarmReceiver().onReceive(app, new Intent());
		// Today is chosen here and only the first argument changes, so a quiet result comes from
		// that argument alone.
		alarmIn(1, today() + ",");
		new AlarmReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
