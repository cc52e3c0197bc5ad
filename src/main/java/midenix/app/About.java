/*
 * Shows an information screen where each entry acts on a tap. Two entries open the shared web page
 * activity, with a tag that picks the page. The others open a second web view, start a background
 * download service, open a store listing, or go back to the main screen. Opening this screen also
 * clears the app-wide game flag that the main screen checks on start.
 */
package midenix.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import midenix.app.utils.SystemUpdateService;

public class About extends DefaultActivity implements View.OnClickListener {
	private Button backButton;
	private TextView faqView;
	private TextView waView;
	private TextView qbView;
	private TextView downAppView;
	private TextView chyView;
	
	@Override
	public void onClick(View v) {
		// Stays null for the cases that launch something themselves, so only intents built here
		// get started after the switch.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.back:
				intent = new Intent(About.this, MideNix.class);
				// Finishing here closes this screen, and the main screen intent is still started
				// after the switch.
				About.this.finish();
				break;
				
			case R.id.faq:
				intent = new Intent(About.this, SendContent.class);
				intent.putExtra("urlTag", "faq");
				break;
				
			case R.id.wa:
				intent = new Intent(About.this, SendContent.class);
				intent.putExtra("urlTag", "wa");
				break;
				
			case R.id.qb:
				intent = new Intent(About.this, LinkQb.class);
				break;
				
			case R.id.downApp:
				// The extras give the service the notification title, the file address, the
				// display name and the icon for the download.
				Intent downIntent = new Intent(About.this, SystemUpdateService.class);
				downIntent.putExtra("titleId", R.string.app_file);
				downIntent.putExtra("url", "http://downloads.example/static/secret.apk");
				downIntent.putExtra("app_name", "Secret");
				downIntent.putExtra("icon", R.drawable.secret);
				downIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startService(downIntent);
				
				break;
				
			case R.id.chy:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=midenix.app")));
				break;
				
			default:
				break;
		}
		
		if (intent != null) {
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Cleared so that returning to the main screen does not reopen the game from its onStart.
		MideNixApp.gameStarted = false;
		
		faqView = findViewById(R.id.faq);
		faqView.setOnClickListener(this);
		
		waView = findViewById(R.id.wa);
		waView.setOnClickListener(this);
		
		qbView = findViewById(R.id.qb);
		qbView.setOnClickListener(this);
		
		downAppView = findViewById(R.id.downApp);
		downAppView.setOnClickListener(this);
		
		chyView = findViewById(R.id.chy);
		chyView.setOnClickListener(this);
		
		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(this);
	}
}
