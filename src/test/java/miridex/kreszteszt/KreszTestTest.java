/*
 * End-to-end tests of the KRESZ question test, driven through the UI. Each test opens the quiz
 * from the menu with a chosen question count and timer setting, then answers, navigates and closes
 * it, and checks counters, points, colours and dialogs. The right answer is found by parsing the
 * number at the front of the question text and looking it up in QuestionDataBank, so the tests
 * work whatever questions are drawn. The timer tests advance the looper clock instead of waiting
 * in real time.
 */
package miridex.kreszteszt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import miridex.kreszteszt.data_logic.QuestionDataBank;
import miridex.kreszteszt.main_graphic_elements.QuestionDialog;
import miridex.kreszteszt.test_logic.TestQuestion;
import miridex.kreszteszt.test_logic.test_dialogs.TestEndDialog;
import miridex.kreszteszt.test_logic.test_dialogs.TestRestartDialog;

public class KreszTestTest extends AppTestBase {

    /**
     * Indexed by answer position 0 to 2, the same numbering as TestQuestion.correctAnswerNum, so
     * ANSWERS[correct] is the view of the right answer.
     */
    private static final int[] ANSWERS = {R.id.firstAnswerView, R.id.secondAnswerView, R.id.thirdAnswerView};
    private static final int[] CHECKMARKS = {R.id.firstAnswerCheckmark, R.id.secondAnswerCheckmark, R.id.thirdAnswerCheckmark};
    private static final int[] ANSWER_TEXTS = {R.id.firstAnswer, R.id.secondAnswer, R.id.thirdAnswer};

    private void openTest(int count, boolean timer) {
        setPrefs(count, timer);
        start();
        tapMenu("Tesztek");
        tapMenu("KRESZ teszt");
    }

    /** The shown question, looked up in the app's question bank by its number. */
    private TestQuestion question() {
        // Questions with an image show their text in textWithImage and the others in
        // questionOnlyText; the visible one holds the current question.
        int id = activity.findViewById(R.id.questionOnlyText).getVisibility() == View.VISIBLE
                ? R.id.questionOnlyText : R.id.textWithImage;
        String text = text(id);
        // The text starts with the 1-based question number and a dot, e.g. "37. …" gives bank
        // index 36.
        return QuestionDataBank.getInstance(activity).getQuestion(Integer.parseInt(text.substring(0, text.indexOf('.'))) - 1);
    }

    /** Taps the right or a wrong answer and returns its position. */
    private int answer(boolean right) {
        int correct = question().correctAnswerNum;
        // A wrong pick is position 1 when the right one is 0, and 0 otherwise, so it never matches
        // the correct position.
        int position = right ? correct : (correct == 0 ? 1 : 0);
        tap(ANSWERS[position]);
        return position;
    }

    private void answerAll(int count) {
        for (int i = 0; i < count; i++) {
            answer(true);
            tap(R.id.nextButton);
        }
    }

    @Test
    public void answersAreGradedCountedAndTheEndDialogShowsTheResult() {
        openTest(10, false);
        int earned = 0, all = 0, threePoints = 0;
        assertEquals("0%", text(R.id.answerPercent));
        assertEquals("0/0 pont", text(R.id.pointsCount));
        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(i + 1), text(R.id.questionCounter));
            TestQuestion question = question();
            assertEquals(question.drawableRes != -1, activity.findViewById(R.id.questionImage).getVisibility() == View.VISIBLE);
            assertEquals(question.answers.length == 3, activity.findViewById(R.id.thirdAnswerView).getVisibility() == View.VISIBLE);
            for (int a = 0; a < question.answers.length; a++) {
                assertEquals(question.answers[a], text(ANSWER_TEXTS[a]));
            }
            tap(R.id.nextButton);
            assertEquals("an unanswered question keeps Next off", String.valueOf(i + 1), text(R.id.questionCounter));

            // Even i gets a right answer and odd i a wrong one, so ten questions give five right
            // and five wrong.
            boolean right = i % 2 == 0;
            int points = question.getPoints();
            assertEquals(points + " pont", text(R.id.questionPoints));
            threePoints += points == 3 ? 1 : 0;
            int position = answer(right);
            all += points;
            earned += right ? points : 0;
            assertEquals(right ? "Jó válasz!" : "Rossz válasz!", text(R.id.answerReaction));
            assertEquals(View.VISIBLE, activity.findViewById(CHECKMARKS[position]).getVisibility());
            assertEquals(activity.getResources().getColor(R.color.green_lighter_htr),
                    ((ColorDrawable) activity.findViewById(ANSWERS[question.correctAnswerNum]).getBackground()).getColor());
            assertEquals(activity.getResources().getColor(right ? R.color.green_lighter_htr : R.color.darkRed_htr),
                    ((ColorDrawable) activity.findViewById(ANSWERS[position]).getBackground()).getColor());
            assertEquals((i + 1) + "/10 kérdés", text(R.id.allAnswers));
            // The right count is shown with a colon: i = 0 gives "1:", i = 3 gives "2:".
            assertEquals((i / 2 + 1) + ":", text(R.id.rightAnswers));
            // The wrong count is (i+1)/2: i = 0 gives 0, i = 1 gives 1.
            assertEquals(String.valueOf((i + 1) / 2), text(R.id.wrongAnswers));
            assertEquals(earned + "/" + all + " pont", text(R.id.pointsCount));
            // e.g. 7 of 9 points is 77.8, which rounds to 78%.
            assertEquals(Math.round(earned * 100.0 / all) + "%", text(R.id.answerPercent));

            // After the second answer the test goes back to question 1. It checks that an answered
            // question keeps its reaction and ignores a further tap, then returns to question 2.
            if (i == 1) {
                tap(R.id.backButton);
                assertEquals("1", text(R.id.questionCounter));
                assertEquals("Jó válasz!", text(R.id.answerReaction));
                tap(R.id.backButton);
                assertEquals("Back is off on the first question", "1", text(R.id.questionCounter));
                tap(ANSWERS[0]);
                assertEquals("1:", text(R.id.rightAnswers));
                tap(R.id.nextButton);
                assertEquals("Rossz válasz!", text(R.id.answerReaction));
            }
            tap(R.id.nextButton);
        }
        // Requires exactly two of the ten drawn questions to be worth 3 points.
        assertEquals(2, threePoints);
        TestEndDialog end = shown(TestEndDialog.class);
        assertTrue(end.isShown());
        String result = text(R.id.dialogDescription);
        assertTrue(result, result.contains("5 jó választ adtál, amivel " + earned + " pontot szereztél. Így "
                + Math.round(earned * 100.0 / all) + "%-os"));

        // VISSZA closes the end dialog and stays on the last question; Next there opens the dialog
        // again, and ÚJ TESZT starts over with empty counts.
        tapText("VISSZA");
        assertNull(shown(TestEndDialog.class));
        assertEquals("10", text(R.id.questionCounter));
        tap(R.id.nextButton);
        tapText("ÚJ TESZT");
        assertEquals("1", text(R.id.questionCounter));
        assertEquals("0/10 kérdés", text(R.id.allAnswers));

        // A second full run ends with KILÉPÉS, which closes the question dialog; Vissza then leads
        // back to the two-button main menu.
        answerAll(10);
        tapText("KILÉPÉS");
        assertNull(shown(QuestionDialog.class));
        tapMenu("Vissza");
        assertEquals(2, menuTitles().size());
    }

    @Test
    public void anOpenedTestResumesFromItsOwnCountsSlot() {
        openTest(10, false);
        answer(true);
        tap(R.id.nextButton);
        answer(false);
        // Exiting keeps the progress: the reopened test shows question 2 answered wrong and
        // question 1 answered right.
        tap(R.id.exitButton);
        tapMenu("KRESZ teszt");
        assertEquals("2", text(R.id.questionCounter));
        assertEquals("2/10 kérdés", text(R.id.allAnswers));
        assertEquals("Rossz válasz!", text(R.id.answerReaction));
        tap(R.id.backButton);
        assertEquals("Jó válasz!", text(R.id.answerReaction));
        tap(R.id.exitButton);

        // Progress is kept per question count: a 20-question test opens empty, and switching back
        // to 10 brings back the two saved answers.
        setPrefs(20, false);
        tapMenu("KRESZ teszt");
        assertEquals("0/20 kérdés", text(R.id.allAnswers));
        tap(R.id.exitButton);
        setPrefs(10, false);
        tapMenu("KRESZ teszt");
        assertEquals("2/10 kérdés", text(R.id.allAnswers));
        assertEquals("1", text(R.id.questionCounter));
    }

    @Test
    public void restartAsksAndStartsANewTestOnYes() {
        openTest(10, false);
        answer(true);
        tap(R.id.nextButton);
        tap(R.id.restartButton);
        assertTrue(shown(TestRestartDialog.class).isShown());
        // Mégse keeps the current question and counts, while Igen clears them and returns to
        // question 1.
        tapText("Mégse");
        assertEquals("2", text(R.id.questionCounter));
        assertEquals("1/10 kérdés", text(R.id.allAnswers));
        tap(R.id.restartButton);
        tapText("Igen");
        assertEquals("1", text(R.id.questionCounter));
        assertEquals("0/10 kérdés", text(R.id.allAnswers));
    }

    @Test
    public void exitButtonAndBackKeyCloseTheTestAndTheMenuWorksAgain() {
        openTest(10, false);
        tap(R.id.exitButton);
        assertNull(shown(QuestionDialog.class));
        tapMenu("KRESZ teszt");
        assertNotNull(shown(QuestionDialog.class));
        // The back key closes the question dialog the same way the exit button does.
        back();
        assertNull(shown(QuestionDialog.class));
        tapMenu("Vissza");
        assertEquals(2, menuTitles().size());
    }

    @Test
    public void theTimerCountsDownTurnsRedAndTimesTheQuestionOut() {
        openTest(10, true);
        View timer = activity.findViewById(R.id.timerCounter);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // At this point the counter reads 15 on the base background; one second later it reads 14
        // on the out-of-time background.
        idle(44500);
        assertEquals("15", text(R.id.timerCounter));
        assertEquals(activity.getResources().getDrawable(R.drawable.timer_base).getConstantState(), timer.getBackground().getConstantState());
        idle(1000);
        assertEquals("14", text(R.id.timerCounter));
        assertEquals(activity.getResources().getDrawable(R.drawable.timer_base_outoftime).getConstantState(), timer.getBackground().getConstantState());
        // Running the clock out grades the question as wrong, with the timeout reaction.
        idle(14000);
        assertEquals("Lejárt az idő!", text(R.id.answerReaction));
        assertEquals("1/10 kérdés", text(R.id.allAnswers));
        assertEquals("1", text(R.id.wrongAnswers));
        tap(R.id.nextButton);
        assertEquals("2", text(R.id.questionCounter));
        // The next question starts a fresh countdown, read as 59 after the tap's 1.2 s wait.
        assertEquals("59", text(R.id.timerCounter));
    }

    @Test
    public void adsShowAtTheIntervalAndAtTheEndAndTheTestGoesOn() {
        openTest(10, false);
        final int[] shows = {0};
        // The subclass counts show calls before passing them on, so the test sees each time the
        // app displays the interstitial.
        activity.interstitialAd = new InterstitialAd(activity) {
            @Override
            public void show() {
                shows[0]++;
                super.show();
            }
        };
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        for (int i = 0; i < 10; i++) {
            // The first show is seen at i = 7, after the seventh answer and Next; the second comes
            // when the last Next ends the test.
            assertEquals(i < 7 ? 0 : 1, shows[0]);
            answer(true);
            tap(R.id.nextButton);
        }
        assertEquals(2, shows[0]);
        assertTrue(shown(TestEndDialog.class).isShown());
    }

    @Test
    public void closingATimedTestWithTheBackKeyStopsItsTimer() {
        openTest(10, true);
        // 61 s after the back key, the reopened test has no timed-out answer, so the closed test's
        // countdown did not keep running.
        back();
        idle(61000);
        tapMenu("KRESZ teszt");
        assertEquals("0/10 kérdés", text(R.id.allAnswers));
        assertEquals("", text(R.id.answerReaction));
    }

    @Test
    public void rotatingDuringATimedTestStopsItsTimer() {
        openTest(10, true);
        // Rotation recreates the activity. The answer given afterwards must still show its
        // reaction after a full countdown has passed.
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.recreate().get();
        idle(300);
        tapMenu("KRESZ teszt");
        answer(true);
        idle(61000);
        tap(R.id.exitButton);
        tapMenu("KRESZ teszt");
        assertEquals("Jó válasz!", text(R.id.answerReaction));
    }

    @Test
    public void restartStopsTheOldTimer() {
        openTest(10, true);
        // The restart happens 30 s into the first countdown. 40 s later that countdown would have
        // run out, yet the new test still has no answers.
        idle(30000);
        tap(R.id.restartButton);
        tapText("Igen");
        idle(40000);
        assertEquals("0/10 kérdés", text(R.id.allAnswers));
        assertEquals("", text(R.id.answerReaction));
    }
}
