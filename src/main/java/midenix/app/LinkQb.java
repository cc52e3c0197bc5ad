/*
 * Shows a web page in a web view, with a client object that is given this activity to handle its
 * page events.
 */
package midenix.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class LinkQb extends DefaultActivity {
	LinearLayout loadingLayout;
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linkqb);
		
		loadingLayout = findViewById(R.id.loading);
		webView = findViewById(R.id.wv);
		// Overlay scrollbars draw over the page rather than taking layout width.
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl("http://www.jokesite.example");
		webView.setWebViewClient(new QbWebViewClient(this));
	}
}
