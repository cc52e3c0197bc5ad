/*
 * Advances the math game's progress bar by 5 and re-posts itself every 175 ms until the bar
 * reaches 100. At that point it plays the wrong sound and takes a point off any score above zero.
 */
package midenix.app.game;

import midenix.app.R;
import midenix.app.utils.AlarmScheduler;

final class MathQuestionProgressTask implements Runnable {

	final MathQuestion question;
	
	MathQuestionProgressTask(MathQuestion question) {
		this.question = question;
	}
	
	@Override
	public final void run() {
		// Reading the bar instead of the field means a listener's reset to 0 restarts the count
		// from 0.
		question.progress = question.progressBar.getProgress();
		question.progress+=5;
		question.progressBar.setProgress(question.progress);
		if (question.progress < 100) {
			question.handler.postDelayed(question.progressRunnable, 175);
		} else {
			AlarmScheduler.getInstance().play(question, R.raw.wrong);
			if(question.score > 0){
				question.score-=1;
			}
		}

	}
}
