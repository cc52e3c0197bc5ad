/*
 * Handles the no button, which is the right answer when the shown sum is false. A right answer
 * gains a point and plays the correct sound; a wrong one loses a point, never going below 0, and
 * plays the wrong sound. It then redraws the one affected star. At 10 points it ends the game as a
 * win. Otherwise it resets the bar and shows a new question.
 */
package midenix.app.game;

import android.view.View;

import midenix.app.R;
import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.Constants;

import android.content.Intent;

final class MathQuestionNoListener implements View.OnClickListener {

	final MathQuestion question;
	
	MathQuestionNoListener(MathQuestion question) {
		this.question = question;
	}
	
	
	@Override
	public final void onClick(final View v) {
			question.previousScore = question.score;
			if (question.sumCorrect) {
				// At 0 a wrong answer keeps 0, so the star step takes the else branch and star 1
				// is set off.
				question.score = question.score > 0 ? question.score-1 : question.score;
				AlarmScheduler.getInstance().play(question, R.raw.wrong);
			} else {
				question.score++;
				AlarmScheduler.getInstance().play(question, R.raw.correct);
			}
		
			// A lost point turns off the star at the old score. Otherwise the star at the new
			// score is turned on, and at score 0 star 1 is turned off.
			if(question.previousScore > question.score){
				// Going from 3 to 2, for example, turns off the star stored under 3.
				question.currentStar = question.findViewById(Constants.scoreViewIds.get(question.previousScore).intValue());
				question.currentStar.setImageResource(R.drawable.star_off);
			} else {
				question.currentStar = question.findViewById((question.score == 0) ? Constants.scoreViewIds.get(1).intValue() : 
					Constants.scoreViewIds.get(question.score).intValue());
				question.currentStar.setImageResource(question.score == 0 ? R.drawable.star_off : R.drawable.star_on);
			}
			question.previousScore = question.score;
			
			if(question.score == 10){
				// Disabling both buttons, stopping the progress task and cancelling the timer
				// keeps later clicks, a filling bar or the timeout from acting after the win.
				// GameOver opens without the fail extra.
				question.yesButton.setClickable(false);
				question.noButton.setClickable(false);
				question.progressBar.setProgress(0);
				question.handler.removeCallbacks(question.progressRunnable);
				question.questionText.setText("");
				question.timer.cancel();
				question.startActivity(new Intent(question, GameOver.class));
				question.finish();
			}
			else {
				// Removing pending runs first leaves a single progress chain. post then restarts
				// it at once, without the one-second delay used in onCreate.
				question.handler.removeCallbacks(question.progressRunnable);
				question.progressBar.setProgress(0);
				question.questionText.setText(question.generateQuestion());
				question.handler.post(question.progressRunnable);
			}
	}
}
