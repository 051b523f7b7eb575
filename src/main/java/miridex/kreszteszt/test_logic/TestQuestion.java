/*
 * A question whose text, answer options, correct position, optional image resource and index are
 * set once in the constructor; show pushes them into a TestGraphicManager, and the index decides
 * the point value.
 */
package miridex.kreszteszt.test_logic;

import miridex.kreszteszt.data_logic.MyConstants;

public class TestQuestion {
    public final String question;
    public final String[] answers;
    public final int correctAnswerNum;
    public final int drawableRes;
    public final int  index;

    public TestQuestion(String question, String[] answers, int correctIndex, int drawableRes, int index)
    {
        this.question = question;
        this.answers = answers;
        this.correctAnswerNum = correctIndex;
        this.drawableRes = drawableRes;
        this.index = index;
    }

    /**
     * A drawableRes of -1 selects the text-only layout, any other value the image layout. answers
     * needs at least two entries, and exactly three turns the third option on; e.g. a two-entry
     * array blanks and hides it.
     */
    public void show(TestGraphicManager graphicManager)
    {
        if(drawableRes==-1)
        {
            graphicManager.turnOnNoImageMode();
            graphicManager.setQuestionTextOnlyText(question);
        }
        else
        {
            graphicManager.turnOnImageMode();
            graphicManager.setQuestionTextImage(question);
            graphicManager.setImage(drawableRes);
        }
        graphicManager.setFirstAnswer(answers[0]);
        graphicManager.setSecondAnswer(answers[1]);
        if(answers.length == 3) {
            graphicManager.turnOnThreeAnswerMode();
            graphicManager.setThirdAnswer(answers[2]);
        }
        else
        {
            graphicManager.setThirdAnswer("");
            graphicManager.turnOnTwoAnswerMode();
        }
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Questions whose index is in the three-point range are worth 3 points, all others 1.
     */
    public int getPoints()
    {
        return MyConstants.isInThreePointQuestionRange(index) ? 3 : 1;
    }
}
