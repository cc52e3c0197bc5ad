/*
 * Ends GameStart as a failure when GameStartTimerTask's message arrives. It vibrates, cancels the
 * timer, opens GameOver with the fail extra set to true and finishes GameStart.
 */
package midenix.app.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class GameStartTimeoutHandler extends Handler {

	final GameStart gameStart;
	
	GameStartTimeoutHandler(GameStart gameStart) {
		this.gameStart = gameStart;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		gameStart.vibrate();
		gameStart.timer.cancel();
		Intent gameOverIntent = new Intent(gameStart, GameOver.class);
		gameOverIntent.putExtra("fail", true);
		gameStart.startActivity(gameOverIntent);
		gameStart.finish();
	}
}
