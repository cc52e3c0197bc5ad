/*
 * Shows one of two web pages, chosen by the intent's tag, with a progress bar. When the screen
 * stops, it wipes the web view cache files and databases.
 */
package midenix.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.CacheManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

public class SendContent extends DefaultActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.sendcontent);
		
		WebView webView = findViewById(R.id.wv);
		WebSettings ws = webView.getSettings();
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		String tag = getIntent().getStringExtra("urlTag");
		String url = "";
		// A missing or empty tag leaves the address blank. The tag faq picks the FAQ page, and any
		// other tag picks the submission page.
		if (!TextUtils.isEmpty(tag)) {
			if (tag.equals("faq")) {
				url = "http://app.jokesite.example/qichuang/faq.php";
			} else {
				url = "http://app.jokesite.example/qichuang/submit_copy.htm";
			}
		}
		webView.loadUrl(url);
		webView.setWebChromeClient(new ProgressChromeClient(this));
	}
	
	@Override
	protected void onStop() {
		File dir = CacheManager.getCacheFileBaseDir();
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // Files are deleted first because the directory itself can only be removed once it is
            // empty.
            for (File file : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        
        super.onStop();
	}
}
