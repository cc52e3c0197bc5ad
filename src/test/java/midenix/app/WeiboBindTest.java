/*
 * Drives the weibo binding flow under Robolectric. The first test goes from the settings screen's
 * bind button, through its confirmation dialog, to the binding screen. There it binds one account
 * per provider button and checks both the summary text and the rows the database holds. The second
 * test checks that a blank name is turned away with a toast and that nothing is stored.
 */
package midenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import midenix.app.db.DbManager;

public class WeiboBindTest extends AppTest {
	@Test
	public void settingLeadsToBindingThatStoresEachAccount() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		setting.findViewById(R.id.bindWeibo).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the dialog click queued there, which has to happen
		// before the next started activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WeiboBind.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setting.isFinishing());

		WeiboBind bind = Robolectric.setupActivity(WeiboBind.class);
		bindAs(bind, "alice", R.id.sina);
		bindAs(bind, "bob", R.id.tencent);
		assertEquals("新浪微博：alice\n腾讯微博：bob\n", ((TextView) bind.findViewById(R.id.bound)).getText().toString());
		// The checks below expect row 0 to be the sina account that was bound first, so they
		// depend on queryWeiboAccounts returning rows in the order they were stored.
		List<JSONObject> accounts = accounts();
		assertEquals("sina alice", accounts.get(0).optString("wei_type") + " " + accounts.get(0).optString("user_name"));
		// The token values are not fixed from one sign-in to the next, so only their presence is
		// checked.
		assertTrue(accounts.get(1).optString("oauth_token").length() > 0 && accounts.get(1).optString("oauth_token_secret").length() > 0);
		bind.findViewById(R.id.back).performClick();
		assertTrue(bind.isFinishing());
	}

	@Test
	public void emptyAccountNameIsRefused() {
		WeiboBind bind = Robolectric.setupActivity(WeiboBind.class);
		bindAs(bind, "  ", R.id.sina);
		assertEquals("请输入微博账号", ShadowToast.getTextOfLatestToast());
		assertEquals(0, accounts().size());
	}

	/**
	 * The name is typed exactly as given, without trimming, so a blank name reaches the activity
	 * untouched.
	 */
	private static void bindAs(WeiboBind bind, String name, int button) {
		((EditText) bind.findViewById(R.id.userName)).setText(name);
		bind.findViewById(button).performClick();
	}

	/**
	 * Reads through the same DbManager singleton the activity writes to, and opens it only for
	 * this one query.
	 */
	private List<JSONObject> accounts() {
		DbManager store = DbManager.getInstance(app);
		store.open();
		List<JSONObject> accounts = store.queryWeiboAccounts();
		store.close();
		return accounts;
	}
}
