/*
 * Run once by WaveAnimActivity's Timer on the Timer's own thread, it forwards the timeout to
 * timeoutHandler as a message.
 */
package midenix.app.game;

import android.os.Message;

import java.util.TimerTask;

final class WaveAnimTimerTask extends TimerTask {

	final WaveAnimActivity waveActivity;
	
	WaveAnimTimerTask(WaveAnimActivity waveActivity) {
		this.waveActivity = waveActivity;
	}
	
	@Override
	public final void run() {
		Message timeoutMessage = new Message();
		timeoutMessage.what = 1;
		waveActivity.timeoutHandler.sendMessage(timeoutMessage);
	}
}
