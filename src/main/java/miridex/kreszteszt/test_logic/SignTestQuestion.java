/*
 * A question with a fixed question text that also keeps the indices of other answers; the two
 * getters read entries 0 and 1, so the array needs at least two entries.
 */
package miridex.kreszteszt.test_logic;

public class SignTestQuestion extends TestQuestion {

    //Contains the indexes of the other answers
    private int otherAnswerIndices[];

    public SignTestQuestion(String[] answers, int correctAnswerNum, int drawableRes, int index, int[] otherAnswerIndices)
    {
        super("Mit jelent ez a tábla?", answers, correctAnswerNum, drawableRes, index);
        this.otherAnswerIndices = otherAnswerIndices;
    }

    public int getFirstOtherAnswerNum()
    {
        return otherAnswerIndices[0];
    }

    public int getSecondOtherAnswerNum()
    {
        return otherAnswerIndices[1];
    }
}
