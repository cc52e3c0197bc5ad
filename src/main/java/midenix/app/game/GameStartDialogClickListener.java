/*
 * Handles a click on a GameStart dialog by moving to a mini-game. It cancels GameStart's timer and
 * starts MathQuestion or WaveAnimActivity at random in a new task. It then finishes GameStart,
 * releases and clears its wake lock, and stops its ringtone or vibration.
 */
package midenix.app.game;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Random;

final class GameStartDialogClickListener implements DialogInterface.OnClickListener {

		final GameStart gameStart;
		
		GameStartDialogClickListener(GameStart gameStart) {
			this.gameStart = gameStart;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					gameStart.backPressed = true;
					gameStart.timer.cancel();
					Intent startIntent = null;
					Random rand = new Random();
					int i = rand.nextInt();
					// Even values pick the math game, negative ones included. Odd values leave 1
					// or -1 and pick the wave game, so each comes up about half the time.
					boolean miniGame = i%2==0;
					if(miniGame) {
						startIntent = new Intent(gameStart, MathQuestion.class);
					}
					else {
						startIntent = new Intent(gameStart, WaveAnimActivity.class);
					}
					startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					gameStart.startActivity(startIntent);
					gameStart.finish();
					gameStart.wakeLock.release();
					gameStart.wakeLock = null;
					gameStart.stopRingtoneOrVibrate();
		}
}
