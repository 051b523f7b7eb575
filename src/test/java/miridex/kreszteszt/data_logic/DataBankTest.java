/*
 * Checks, under Robolectric with the application as context, that the question bank and the sign
 * bank draw random tests correctly. The first test draws tests of several sizes and checks that no
 * question repeats and that the number of 3-point questions matches the share MyConstants gives
 * for that size. The second reads sign_data.json from the assets and checks each drawn sign
 * question against the entry at its index.
 */
package miridex.kreszteszt.data_logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import miridex.kreszteszt.test_logic.SignTestQuestion;
import miridex.kreszteszt.test_logic.TestQuestion;

@RunWith(RobolectricTestRunner.class)
public class DataBankTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyCountDrawsDistinctQuestionsWithItsShareOfThreePointOnes() {
        for (int count : new int[]{10, 20, 30, 40, 55, 75, 100}) {
            TestQuestion[] questions = QuestionDataBank.getInstance(context).getRandomQuestions(count);
            Set<Integer> indexes = new HashSet<>();
            int threePoints = 0;
            for (TestQuestion question : questions) {
                indexes.add(question.getIndex());
                threePoints += question.getPoints() == 3 ? 1 : 0;
            }
            // Distinct indexes must equal count, so no question was drawn twice.
            assertEquals(count, indexes.size());
            assertEquals(MyConstants.getThreePointQuestionCount(count), threePoints);
        }
    }

    @Test
    public void everySignHasItsOwnNameRightAndTwoOthers() throws Exception {
        JSONArray signs = new JSONObject(TestDataLoader.readFromAssets(context, "sign_data.json")).getJSONArray("array");
        // A duplicate wrong name is drawn rarely, so ten full tests are drawn.
        for (int test = 0; test < 10; test++) {
            Set<Integer> indexes = new HashSet<>();
            for (TestQuestion drawn : SignDataBank.getInstance(context).getRandomSignQuestions(100)) {
                SignTestQuestion question = (SignTestQuestion) drawn;
                indexes.add(question.getIndex());
                assertNotEquals(0, question.drawableRes);
                // The correct answer slot must hold the "kerdes" string found at the question's
                // own index in "array".
                assertEquals(signs.getJSONObject(question.getIndex()).getString("kerdes"), question.answers[question.correctAnswerNum]);
                // A set of the answers keeps 3 entries only if the two wrong names differ from the
                // right one and from each other.
                assertEquals(3, new HashSet<>(Arrays.asList(question.answers)).size());
            }
            assertEquals(100, indexes.size());
        }
    }
}
