/*
 * Run once by GameStart's Timer on that Timer's own thread, it only hands the timeout to
 * GameStart's handler as a message.
 */
package midenix.app.game;

import android.os.Message;

import java.util.TimerTask;

final class GameStartTimerTask extends TimerTask {

	final GameStart gameStart;
	
	GameStartTimerTask(GameStart gameStart) {
		this.gameStart = gameStart;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		gameStart.handler.sendMessage(message);
	}

}
