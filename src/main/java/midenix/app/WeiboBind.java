/*
 * Binds a microblog account: the user types a name and taps one of two services, the sign-in for
 * that service returns a token and a secret, and the row is stored in the weiboInfo table. The
 * text below lists every stored account and is rebuilt after each bind.
 */
package midenix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import midenix.app.db.DbManager;
import microblog.oauth.AccessToken;
import weibo.WeiboClient;

public class WeiboBind extends DefaultActivity implements View.OnClickListener {
	private EditText userNameText;
	private TextView boundView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibobind);
		
		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.sina).setOnClickListener(this);
		findViewById(R.id.tencent).setOnClickListener(this);
		userNameText = findViewById(R.id.userName);
		boundView = findViewById(R.id.bound);
		showBound();
	}
	
	@Override
	public void onClick(View v) {
		String userName = userNameText.getText().toString().trim();
		// A blank or all-space name shows a toast and stores nothing.
		if (userName.length() == 0) {
			Toast.makeText(this, R.string.no_account, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("user_name", userName);
		if (v.getId() == R.id.sina) {
			String[] token = WeiboClient.signIn(userName);
			values.put("wei_type", "sina");
			values.put("oauth_token", token[0]);
			values.put("oauth_token_secret", token[1]);
		} else {
			AccessToken token = AccessToken.signIn(userName);
			values.put("wei_type", "qq");
			values.put("oauth_token", token.getToken());
			values.put("oauth_token_secret", token.getTokenSecret());
		}
		// The store is opened just for the insert and closed again, as showBound does for its
		// query.
		DbManager store = DbManager.getInstance(this);
		store.open();
		store.insert("weiboInfo", values);
		store.close();
		userNameText.setText("");
		showBound();
	}
	
	/**
	 * Lists the accounts bound so far, one a line.
	 */
	private void showBound() {
		DbManager store = DbManager.getInstance(this);
		store.open();
		List<JSONObject> accounts = store.queryWeiboAccounts();
		store.close();
		StringBuffer text = new StringBuffer();
		for (JSONObject account : accounts) {
			// Any wei_type other than "sina" gets the second service's label.
			text.append("sina".equals(account.optString("wei_type")) ? "新浪微博：" : "腾讯微博：").append(account.optString("user_name")).append("\n");
		}
		boundView.setText(text.toString());
	}
}
