/*
 * Ends the wave game as a failure when WaveAnimTimerTask's message arrives. It stops the wave
 * sound, cancels the timer, opens GameOver with the fail extra set to true and finishes the
 * activity.
 */
package midenix.app.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class WaveAnimTimeoutHandler extends Handler {

	final WaveAnimActivity waveActivity;
	
	WaveAnimTimeoutHandler(WaveAnimActivity waveActivity) {
		this.waveActivity = waveActivity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		waveActivity.wavesPlayer.stop();
		Intent gameOverIntent = new Intent(waveActivity, GameOver.class);
		gameOverIntent.putExtra("fail", true);
		waveActivity.timer.cancel();
		waveActivity.startActivity(gameOverIntent);
		waveActivity.finish();
	}
	
}
