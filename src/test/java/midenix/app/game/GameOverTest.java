/*
 * Tests the wake-up result screen against the backend. The first test stores an alarm one minute
 * in the past and a bound sina account. It then expects GameOver to show the backend's message and
 * save 100 as both hit rates. It also expects the day to be stored with historyState 1, and the
 * share button to log the message and return to MideNix. The second test covers three screens that
 * hide the share button: a failed game passed in by the fail extra, a second result for the same
 * phone and day, and a backend that can't be reached.
 */
package midenix.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import midenix.app.AppTest;
import midenix.app.MideNix;
import midenix.app.R;
import midenix.app.db.DbManager;
import midenix.app.http.HttpHelper;
import midenix.app.http.NameValuePair;
import midenix.app.utils.PrefsHelper;

public class GameOverTest extends AppTest {
	@Test
	public void wakeUpInTimeIsRecordedRatedAndShared() throws Exception {
		phone("in-time");
		// The alarm is set one minute before now, so the wake-up comes just after it. The _i
		// suffix sends hour and min as integers, as HttpHelperTest shows.
		Calendar alarm = Calendar.getInstance();
		alarm.add(Calendar.MINUTE, -1);
		HttpHelper.post("http://clk.alarm.example/action/set", new ArrayList<NameValuePair>(Arrays.asList(
				new NameValuePair("hour", alarm.get(Calendar.HOUR_OF_DAY) + "_i"), new NameValuePair("min", alarm.get(Calendar.MINUTE) + "_i"))));
		DbManager store = DbManager.getInstance(app);
		store.open();
		// A sina account row is stored so the screen has a bound account to share through.
		store.insert("weiboInfo", new HashMap<String, String>(Map.of("wei_type", "sina", "user_name", "alice", "oauth_token", "t", "oauth_token_secret", "s")));
		store.close();

		GameOver over = Robolectric.setupActivity(GameOver.class);
		String message = ((TextView) over.findViewById(R.id.beat)).getText().toString();
		assertTrue(message, message.startsWith("闹铃响后"));
		// One on-time day out of one gives 100 for both the overall and the weekly rate.
		waitFor(() -> "100".equals(PrefsHelper.get(app, "hit", "string")));
		assertEquals("100", PrefsHelper.get(app, "week_hit", "string"));
		store.open();
		JSONObject day = (JSONObject) store.queryHistory().get(0);
		store.close();
		assertEquals(1, day.getInt("historyState"));

		over.findViewById(R.id.share).performClick();
		assertEquals("我今天" + message, ShadowLog.getLogsForTag("info").get(0).msg);
		assertEquals(MideNix.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failureASecondWakeUpTheSameDayAndAnUnreachableBackendAreNotShared() {
		phone("twice");
		// This is the same fail extra that GameStart puts on the intent when its deadline passes,
		// as GameStartTest checks.
		GameOver failed = Robolectric.buildActivity(GameOver.class, new Intent().putExtra("fail", true)).setup().get();
		assertEquals("起床失败了，赶紧起床拯救世界吧，亲", ((TextView) failed.findViewById(R.id.beat)).getText().toString());
		assertEquals(View.GONE, failed.findViewById(R.id.share).getVisibility());
		// The phone id is unchanged, so this is the second result for the same phone on the same
		// day.
		GameOver again = Robolectric.setupActivity(GameOver.class);
		assertEquals("亲,今天你已经睡觉过了，赶紧起来拯救地球吧!!!", ((TextView) again.findViewById(R.id.beat)).getText().toString());
		assertEquals(View.GONE, again.findViewById(R.id.share).getVisibility());
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
		try {
			GameOver offline = Robolectric.setupActivity(GameOver.class);
			assertEquals(View.GONE, offline.findViewById(R.id.share).getVisibility());
		} finally {
			ProxySelector.setDefault(direct);
		}
	}

	/** Gives the phone its own id, so that the backend holds no records for it yet. */
	private void phone(String id) {
		// The id identifies the phone to the backend; the nanoTime suffix makes two calls with the
		// same label give different ids.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id + System.nanoTime());
	}
}
