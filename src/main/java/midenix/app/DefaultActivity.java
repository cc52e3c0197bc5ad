/*
 * Gives every activity that extends it an analytics session, opened in onStart and closed in
 * onStop.
 */
package midenix.app;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

public class DefaultActivity extends Activity {
	@Override
	protected void onStart() {
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
}
