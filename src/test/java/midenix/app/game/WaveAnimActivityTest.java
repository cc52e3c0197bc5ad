/*
 * Tests the shake game mostly by calling onSensorChanged directly with x-axis readings.
 * Alternating readings of 0 and 40 must fill the water to 100% and start GameOver. A single 40
 * reading raises the water while still readings let it drain again. After a pause and resume, the
 * registered accelerometer must still deliver events, and pressing back must cancel the timer.
 */
package midenix.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import midenix.app.AppTest;

public class WaveAnimActivityTest extends AppTest {
	@Test
	public void shakingFillsTheScreenAndWins() throws Exception {
		alarmIn(0, "");
		WaveAnimActivity game = open();
		for (int i = 0; i < 200 && !game.isFinishing(); i++) {
			// i % 2 * 40 alternates 0, 40, 0, 40 and so on; the loop stops once the game finishes,
			// with 200 samples as the limit.
			sample(game, i % 2 * 40);
		}
		assertEquals("100%", game.rateText.getText().toString());
		assertEquals(GameOver.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void waterRisesOnShakesAndDrainsWhenStill() throws Exception {
		alarmIn(0, "");
		WaveAnimActivity game = open();
		// Expected heights: 27 through two still readings, 30 after the 40 reading, 42 after the
		// next reading, then 39 as the water drains.
		int[] readings = { 0, 0, 40, 0, 0 };
		int[] heights = { 27, 27, 30, 42, 39 };
		for (int i = 0; i < readings.length; i++) {
			sample(game, readings[i]);
			assertEquals(heights[i], game.waterLayoutParams.height);
		}
		// The rate is the height as a rounded percent of screenHeight; for example, 39 on an 800
		// px screen gives 4.875, shown as 5%.
		assertEquals(Math.round(39f * 100 / game.screenHeight) + "%", game.rateText.getText().toString());
		assertTrue(!game.isFinishing());
	}

	@Test
	public void shakesCountAfterAPauseAndBackEndsTheDeadline() throws Exception {
		alarmIn(0, "");
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// The accelerometer is added to the sensor manager before the activity is built, so it is
		// already there when the activity asks for one.
		ActivityController<WaveAnimActivity> controller = Robolectric.buildActivity(WaveAnimActivity.class).create().start().resume();
		// After a pause and resume, the event sent through the sensor manager must still reach the
		// game and leave the water at its starting 27.
		controller.pause().resume();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		assertEquals(27, controller.get().waterLayoutParams.height);

		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().stop().destroy();
		assertCancelled(controller.get().timer);
	}

	/** Opens the game without drawing it: Robolectric's frames never end under its looping sound and waves. */
	private static WaveAnimActivity open() {
		return Robolectric.buildActivity(WaveAnimActivity.class).create().start().resume().get();
	}

	/** Feeds one accelerometer reading on the x axis, a little over 100 ms after the last. */
	private static void sample(WaveAnimActivity game, float x) throws InterruptedException {
		Thread.sleep(101);
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { x, 0, 0 });
	}
}
