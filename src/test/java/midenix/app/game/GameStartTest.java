/*
 * Checks the alarm screen that opens a wake-up. With a current alarm, it plays the ringtone until
 * the dialog's negative button is tapped. It then opens one of the two mini games and releases its
 * wake lock when destroyed. With an alarm 20 back, it vibrates and ends in GameOver with the fail
 * extra set.
 */
package midenix.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

import midenix.app.AppTest;

public class GameStartTest extends AppTest {
	@Test
	public void dialogStopsTheRingtoneAndLeadsToAMiniGame() throws Exception {
		alarmIn(0, "");
		ActivityController<GameStart> controller = Robolectric.buildActivity(GameStart.class).setup();
		assertTrue(controller.get().player.isPlaying());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String game = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
		// The test does not pin which game is chosen, only that it is one of these two.
		assertTrue(Arrays.asList(MathQuestion.class.getName(), WaveAnimActivity.class.getName()).contains(game));
		assertFalse(controller.get().player.isPlaying());
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void passedDeadlineVibratesAndEndsInFailure() throws Exception {
		alarmIn(-20, "");
		GameStart start = Robolectric.setupActivity(GameStart.class);
		// No button is tapped here, so the screen has to finish on its own once the deadline has
		// passed.
		waitFor(start::isFinishing);
		Intent over = shadowOf(app).getNextStartedActivity();
		assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
		assertTrue(over.getBooleanExtra("fail", false));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}
}
