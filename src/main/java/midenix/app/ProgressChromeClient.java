/*
 * Forwards WebView loading progress to SendContent, multiplying the 0–100 value by 100, so 57
 * percent becomes 5700.
 */
package midenix.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{

	final SendContent sendContent;

	ProgressChromeClient(SendContent content)
	{
		super();
		sendContent = content;
	}

	@Override
	public void onProgressChanged(WebView webview, int i)
	{
		sendContent.setProgress(i * 100);
	}
}
