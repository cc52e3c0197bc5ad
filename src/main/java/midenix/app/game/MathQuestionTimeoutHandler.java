/*
 * Ends the math game as a failure when MathQuestionTimerTask's message arrives. It cancels the
 * timer, opens GameOver with the fail extra set to true and finishes the activity.
 */
package midenix.app.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MathQuestionTimeoutHandler extends Handler {

	final MathQuestion question;
	
	MathQuestionTimeoutHandler(MathQuestion question) {
		this.question = question;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		question.timer.cancel();
		Intent gameOverIntent = new Intent(question, GameOver.class);
		gameOverIntent.putExtra("fail", true);
		question.startActivity(gameOverIntent);
		question.finish();
	}
}
