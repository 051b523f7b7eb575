/*
 * Checks that calling initializeQuestionPack again on a pack discards any answer recorded before
 * it.
 */
package miridex.kreszteszt.test_logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import miridex.kreszteszt.main_graphic_elements.QuestionDialog;

@RunWith(RobolectricTestRunner.class)
public class TestQuestionPackTest {

    @Test
    public void aPackInitializedAgainForgetsTheOldAnswers() {
        TestQuestionPack pack = new TestQuestionPack(10);
        pack.initializeQuestionPack(RuntimeEnvironment.getApplication(), QuestionDialog.Mode.KRESZ);
        pack.setCurrentAnswer(0);
        pack.initializeQuestionPack(RuntimeEnvironment.getApplication(), QuestionDialog.Mode.KRESZ);
        // Results are built only after the second initialization, so they must come from the fresh
        // pack alone.
        pack.buildResults();
        // -1 marks question 0 as unanswered, although it was answered before the reset.
        assertEquals(-1, pack.getAnswer(0));
        assertEquals(0, pack.getFilledQuestionsCount());
    }
}
