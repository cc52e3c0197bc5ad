/*
 * Run once by MathQuestion's Timer on the Timer's own thread, it passes the timeout to
 * timeoutHandler as a message. The screen change happens there rather than here.
 */
package midenix.app.game;

import android.os.Message;

import java.util.TimerTask;

final class MathQuestionTimerTask extends TimerTask {

	final MathQuestion question;
	
	MathQuestionTimerTask(MathQuestion question) {
		this.question = question;
	}
	
	@Override
	public final void run() {
		Message timeoutMessage = new Message();
		timeoutMessage.what = 1;
		question.timeoutHandler.sendMessage(timeoutMessage);
	}
}
