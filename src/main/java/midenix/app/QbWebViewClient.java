package midenix.app;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside LinkQb's web view and hides the loading panel once a page has loaded.
 */
final class QbWebViewClient extends WebViewClient
{
	final LinkQb owner;

	QbWebViewClient(LinkQb linkQb)
	{
		this.owner = linkQb;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the link here and returning true keeps every link in this web view rather than
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Runs for every finished page, including pages reached through a link.
		this.owner.loadingLayout.setVisibility(View.GONE);
	}
}
