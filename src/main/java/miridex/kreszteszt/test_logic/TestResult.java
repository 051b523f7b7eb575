/*
 * Bundles the right-answer count, percentage and points shown for a test, plus the per-question
 * states RIGHT, WRONG and UNDEFINED.
 */
package miridex.kreszteszt.test_logic;

public class TestResult {

    public int rightAnswers;
    public int percent;         // Percentika
    public int points;

    public TestResult (int rightAnswers, int percent, int points){
        this.rightAnswers = rightAnswers;
        this.percent = percent;
        this.points = points;
    }

    public enum Result{
        RIGHT, WRONG, UNDEFINED
    }
}
