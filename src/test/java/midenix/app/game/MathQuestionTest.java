/*
 * Plays the addition quiz through its public fields. Right answers raise the score and light the
 * matching star. Ten right answers finish into GameOver without the fail extra, and back cancels
 * the deadline timer. Another test generates 200 questions and checks that sumCorrect tells
 * whether the shown sum is true, and that a false sum is one or two below the true one.
 */
package midenix.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import midenix.app.AppTest;
import midenix.app.R;
import midenix.app.utils.Constants;

public class MathQuestionTest extends AppTest {
	@Test
	public void tenRightAnswersWinTheGame() throws Exception {
		alarmIn(0, "");
		MathQuestion game = Robolectric.setupActivity(MathQuestion.class);
		for (int i = 0; i < 10; i++) {
			// Answering with sumCorrect itself always taps the right button, whatever question is
			// showing.
			answer(game, game.sumCorrect);
		}
		assertEquals(R.drawable.star_on, star(game, 10));
		Intent over = shadowOf(app).getNextStartedActivity();
		assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
		assertEquals(false, over.getBooleanExtra("fail", false));
		assertTrue(game.isFinishing());
	}

	@Test
	public void scoreFollowsAnswersAndTheBarButNeverGoesBelowZero() throws Exception {
		alarmIn(0, "");
		MathQuestion game = Robolectric.setupActivity(MathQuestion.class);
		// A wrong answer at score 0 must leave the score at 0 rather than going to -1.
		answer(game, !game.sumCorrect);
		assertEquals(0, game.score);
		answer(game, game.sumCorrect);
		assertEquals(1, game.score);
		assertEquals(R.drawable.star_on, star(game, 1));
		answer(game, !game.sumCorrect);
		assertEquals(0, game.score);
		assertEquals(R.drawable.star_off, star(game, 1));
		// Four idle seconds with no answer keep the score at 0. After one more right answer,
		// another four seconds must bring the bar to 100 and the score back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, game.score);
		answer(game, game.sumCorrect);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(100, game.progressBar.getProgress());
		assertEquals(0, game.score);
	}

	@Test
	public void questionsShowTrueOrNearlyTrueSumsAsRecorded() throws Exception {
		alarmIn(0, "");
		MathQuestion game = Robolectric.setupActivity(MathQuestion.class);
		for (int i = 0; i < 200; i++) {
			// For example, "12+5=16" splits on + and = into 12, 5 and 16; since 16 is 17 - 1, that
			// question must have sumCorrect false.
			String[] parts = game.generateQuestion().split("[+=]");
			int sum = Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]);
			int shown = Integer.parseInt(parts[2]);
			assertTrue(game.sumCorrect ? shown == sum : shown == sum - 1 || shown == sum - 2);
		}
	}

	@Test
	public void backEndsTheDeadline() throws Exception {
		alarmIn(0, "");
		ActivityController<MathQuestion> controller = Robolectric.buildActivity(MathQuestion.class).setup();
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		assertCancelled(controller.get().timer);
	}

	/** Taps the yes button if the answer is true, the no button otherwise. */
	private static void answer(MathQuestion game, boolean yes) {
		(yes ? game.yesButton : game.noButton).performClick();
	}

	private static int star(MathQuestion game, int number) {
		// The star's view id is looked up by its number, and the resource its drawable was made
		// from shows whether it is star_on or star_off.
		return shadowOf(((ImageView) game.findViewById(Constants.scoreViewIds.get(number))).getDrawable()).getCreatedFromResId();
	}
}
