/*
 * Contract for a sequence of test questions with a movable current index, the chosen answer for
 * each question, and the scores and right/wrong counts derived from them.
 */
package miridex.kreszteszt.test_logic;

public interface QuestionPack {
    int getIndex();

    void incrementIndex();

    void decrementIndex();

    TestQuestion getCurrentQuestion();

    void setCurrentAnswer(int answerNum);

    int getEarnedPoints();

    int getEarnedPointsPercent();

    int getAllPoints();

    void buildResults();

    TestResult.Result getResult(int index);

    int getFilledQuestionsCount();

    int getRightAnswerCount();

    int getWrongAnswerCount();

    TestQuestion getQuestion(int index);

    int getQuestionCount();

    int getAnswer(int index);
}
