/*
 * Checks the main screen and the update path: the help panel on first run, the scoreboard with
 * rates and time left on later runs, the update dialog through to a finished download
 * notification, a failed download, and the version compare. The download helper builds
 * SystemUpdateService directly and polls its notification until the text stops showing a
 * percentage.
 */
package midenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import midenix.app.utils.PrefsHelper;
import midenix.app.utils.SystemUpdateService;
import midenix.app.utils.VersionChecker;

public class MideNixTest extends AppTest {
	@Test
	public void firstRunSlidesInTheHelpPanel() {
		MideNix main = Robolectric.setupActivity(MideNix.class);
		// Three seconds of main-looper time let posted and delayed work run before the panel is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, main.helpLayout.getVisibility());
		assertEquals(View.GONE, main.scoreboardLayout.getVisibility());
		// For a screenHeight of 800, the expected top margin is 800 * 450 / 800 - 60 = 390.
		assertEquals(main.screenHeight * 450 / 800 - 60, ((FrameLayout.LayoutParams) main.helpLayout.getLayoutParams()).topMargin);
		assertTrue((Boolean) PrefsHelper.get(app, "login_state", "boolean"));
	}

	@Test
	public void laterRunShowsScoreboardRatesAndTimeLeft() throws Exception {
		PrefsHelper.putBoolean(app, "login_state", true);
		PrefsHelper.putString(app, "week_hit", "80");
		PrefsHelper.putString(app, "hit", "60");
		// An alarm 180 minutes ahead with no repeat days should read as 3 hours left.
		Calendar alarm = alarmIn(180, "");
		MideNix main = Robolectric.setupActivity(MideNix.class);
		assertEquals(View.GONE, main.helpLayout.getVisibility());
		assertEquals(View.VISIBLE, main.scoreboardLayout.getVisibility());
		assertEquals("80%", ((TextView) main.findViewById(R.id.weekSucc)).getText().toString());
		assertEquals("60%", ((TextView) main.findViewById(R.id.succ)).getText().toString());
		assertEquals(String.format("%d:%02d", alarm.get(Calendar.HOUR_OF_DAY), alarm.get(Calendar.MINUTE)), ((TextView) main.findViewById(R.id.currentTime)).getText().toString());
		assertEquals("还剩3小时", ((TextView) main.findViewById(R.id.surplusTime)).getText().toString());
	}

	@Test
	public void timeLeftCountsHoursMinutesAndWrapsPastAlarms() throws Exception {
		// Waiting out the minute's last seconds keeps the hour and minute current while the four
		// alarms are checked.
		steadyMinute();
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
		ActivityController<MideNix> controller = Robolectric.buildActivity(MideNix.class).setup();
		int[][] alarms = { { hour - 1, minute }, { hour, minute }, { hour, minute + 1 }, { hour + 1, minute } };
		// An alarm at this very minute counts as a full 24 hours ahead and one an hour back counts
		// as 23, while one a minute ahead shows minutes instead of hours.
		String[] texts = { "还剩23小时", "还剩24小时", "还剩1分钟", "还剩1小时" };
		for (int i = 0; i < alarms.length; i++) {
			PrefsHelper.putBoolean(app, "isStart", true);
			PrefsHelper.putInt(app, "set_hour", alarms[i][0]);
			PrefsHelper.putInt(app, "set_min", alarms[i][1]);
			// Pausing and resuming makes the screen read the prefs again for each alarm.
			controller.pause().resume();
			assertEquals(texts[i], ((TextView) controller.get().findViewById(R.id.surplusTime)).getText().toString());
		}
	}

	@Test
	public void updateDialogStartsTheDownloadThatEndsInANotification() throws Exception {
		Robolectric.setupActivity(MideNix.class);
		// The update dialog appears from background work, so the test polls for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("修复了闹钟在重启后不响的问题"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(SystemUpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals("下载完成,点击安装。", download(download));
		// The finished download is expected to be 64 KiB under the app's external files dir.
		assertEquals(64 * 1024, new File(app.getExternalFilesDir(null), "secret/MideNix.apk").length());
	}

	@Test
	public void downloadOfAMissingFileFails() throws Exception {
		Intent download = new Intent(app, SystemUpdateService.class).putExtra("titleId", R.string.app_file).putExtra("url", "https://downloads.example/static/none.apk");
		assertEquals("下载失败。", download(download));
	}

	@Test
	public void versionCheckerComparesTheOfferedBuild() throws Exception {
		assertTrue(VersionChecker.checkForUpdate(app));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		// The backend starts with build 2 unless backend.build says otherwise, so an app at
		// versionCode 2 is no longer offered an update.
		assertEquals(false, VersionChecker.checkForUpdate(app));
	}

	/** Runs the download service on the intent, to be given again if its process dies, and returns the text of its last notification. */
	private String download(Intent intent) throws Exception {
		SystemUpdateService service = Robolectric.buildService(SystemUpdateService.class, intent).create().get();
		assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
		NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Progress notifications end in "%", so the loop waits for the final text.
		waitFor(() -> !text(manager).endsWith("%"));
		return text(manager);
	}

	private static String text(NotificationManager manager) {
		// Both the progress and the result appear under notification id 0.
		Notification notification = shadowOf(manager).getNotification(0);
		return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
