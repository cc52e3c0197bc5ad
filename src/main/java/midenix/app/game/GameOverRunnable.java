/*
 * Lets GameOver's computeHitRates be run by anything that accepts a Runnable, such as a thread or
 * a handler.
 */
package midenix.app.game;

final class GameOverRunnable implements Runnable {
	
	final GameOver gameOver;
	
	GameOverRunnable(GameOver gameOver) {
		this.gameOver = gameOver;
	}
	
	@Override
	public final void run() {
			this.gameOver.computeHitRates();
	}
}
