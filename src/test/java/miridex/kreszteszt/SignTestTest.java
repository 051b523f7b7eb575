/*
 * Tests the traffic-sign quiz through the UI. Each question shows a sign image and three distinct
 * names, and each right answer scores one point. A reopened quiz shows the same names in the same
 * places, and its saved progress is kept apart from the KRESZ test's.
 */
package miridex.kreszteszt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import miridex.kreszteszt.test_logic.test_dialogs.TestEndDialog;

public class SignTestTest extends AppTestBase {

    private void openSignTest() {
        // Ten questions without a timer, so the loop in the first test reaches the end dialog.
        setPrefs(10, false);
        start();
        tapMenu("Tesztek");
        tapMenu("Tábla teszt");
    }

    private List<String> names() {
        return Arrays.asList(text(R.id.firstAnswer), text(R.id.secondAnswer), text(R.id.thirdAnswer));
    }

    @Test
    public void eachSignShowsItsImageWithThreeNamesAndIsGraded() {
        openSignTest();
        int right = 0;
        for (int i = 0; i < 10; i++) {
            assertEquals("Mit jelent ez a tábla?", text(R.id.textWithImage));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.thirdAnswerView).getVisibility());
            assertNotNull(((ImageView) activity.findViewById(R.id.questionImage)).getDrawable());
            assertEquals(3, new HashSet<>(names()).size());
            // The test always taps the second name and counts right answers from the reaction
            // text, since it does not look up which name is right.
            tap(R.id.secondAnswerView);
            right += text(R.id.answerReaction).equals("Jó válasz!") ? 1 : 0;
            assertEquals(right + ":", text(R.id.rightAnswers));
            assertEquals((i + 1) + "/10 kérdés", text(R.id.allAnswers));
            tap(R.id.nextButton);
        }
        assertTrue(shown(TestEndDialog.class).isShown());
        String result = text(R.id.dialogDescription);
        // Points equal the number of right answers, so each sign is worth one point.
        assertTrue(result, result.contains(right + " jó választ adtál, amivel " + right + " pontot"));
    }

    @Test
    public void aReopenedSignTestShowsTheSameNamesInTheSamePlaces() {
        openSignTest();
        List<String> first = names();
        tap(R.id.thirdAnswerView);
        String reaction = text(R.id.answerReaction);
        tap(R.id.nextButton);
        List<String> second = names();
        tap(R.id.exitButton);

        // Reopening brings back question 2 with its names in the same slots. Going back shows
        // question 1's names and reaction unchanged, so the order the names were shuffled into is
        // saved with the progress.
        tapMenu("Tábla teszt");
        assertEquals("2", text(R.id.questionCounter));
        assertEquals(second, names());
        tap(R.id.backButton);
        assertEquals(first, names());
        assertEquals(reaction, text(R.id.answerReaction));
    }

    @Test
    public void finishingASignTestRemovesItsOwnSaveAndKeepsTheKreszTest() {
        openSignTest();
        // One KRESZ answer is saved before the sign test is played to the end. Leaving that
        // finished sign test with KILÉPÉS must keep the KRESZ answer, while the next sign test
        // starts empty.
        tap(R.id.exitButton);
        tapMenu("KRESZ teszt");
        tap(R.id.firstAnswerView);
        tap(R.id.exitButton);

        tapMenu("Tábla teszt");
        for (int i = 0; i < 10; i++) {
            tap(R.id.firstAnswerView);
            tap(R.id.nextButton);
        }
        tapText("KILÉPÉS");
        tapMenu("KRESZ teszt");
        assertEquals("1/10 kérdés", text(R.id.allAnswers));
        tap(R.id.exitButton);
        tapMenu("Tábla teszt");
        assertEquals("1", text(R.id.questionCounter));
        assertEquals("0/10 kérdés", text(R.id.allAnswers));
    }
}
