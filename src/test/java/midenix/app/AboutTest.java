/*
 * Checks the About screen's links. Each entry starts its screen with the right urlTag or finishes
 * the activity, and the download entry starts the update service. The web pages load their url and
 * report progress or hide the loading panel.
 */
package midenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import midenix.app.utils.SystemUpdateService;

public class AboutTest extends AppTest {
	@Test
	public void eachEntryReachesItsScreenPageOrDownload() {
		About about = Robolectric.setupActivity(About.class);
		int[] entries = { R.id.faq, R.id.wa, R.id.qb, R.id.chy, R.id.back };
		// Each expected value is the started screen's name followed by its urlTag; "null null" is
		// an intent with no component.
		String[] reached = { "SendContent faq", "SendContent wa", "LinkQb null", "null null", "MideNix null" };
		for (int i = 0; i < entries.length; i++) {
			about.findViewById(entries[i]).performClick();
			Intent next = shadowOf(app).getNextStartedActivity();
			// The short class name starts with a dot for classes in the app's package, and
			// substring drops that dot.
			String screen = next.getComponent() == null ? null : next.getComponent().getShortClassName().substring(1);
			assertEquals(reached[i], screen + " " + next.getStringExtra("urlTag"));
		}
		// No extra screens were started, and the back entry has also finished About.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(about.isFinishing());
		about.findViewById(R.id.downApp).performClick();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(SystemUpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals("http://downloads.example/static/secret.apk", download.getStringExtra("url"));
	}

	@Test
	public void pagesLoadTheirUrlAndShowProgressOrLoading() {
		SendContent faq = Robolectric.buildActivity(SendContent.class, new Intent().putExtra("urlTag", "faq")).setup().get();
		WebView page = (WebView) faq.findViewById(R.id.wv);
		assertEquals("http://app.jokesite.example/qichuang/faq.php", shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
		ProgressBar bar = (ProgressBar) faq.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("progress_horizontal", "id", "android"));
		// Progress 50 shows as 5000 because the window's progress bar runs from 0 to 10000.
		assertEquals(5000, bar.getProgress());

		LinkQb jokes = Robolectric.setupActivity(LinkQb.class);
		// The client loads the link in the same view and returns true, so no outside browser is
		// opened.
		assertTrue(shadowOf(jokes.webView).getWebViewClient().shouldOverrideUrlLoading(jokes.webView, "http://www.jokesite.example/2"));
		assertEquals("http://www.jokesite.example/2", shadowOf(jokes.webView).getLastLoadedUrl());
		shadowOf(jokes.webView).getWebViewClient().onPageFinished(jokes.webView, "http://www.jokesite.example/2");
		assertEquals(View.GONE, jokes.loadingLayout.getVisibility());
	}
}
