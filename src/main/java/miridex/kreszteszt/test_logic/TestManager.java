/*
 * Runs one test session inside the question dialog: it loads the saved pack for the current mode
 * or builds and saves a new one, then steps through the questions, records answers and tells
 * TestGraphicManager what to show. The pack is saved after each index change and each answer, and
 * the saved test is removed when Next is pressed on the last question. An optional timer, read
 * from preferences, restarts for each unanswered question and reports time-outs through
 * onTimeOver. Ads appear periodically and at the end, and a running timer is paused for the ad,
 * with adCloseRunnable handed over to restart it.
 */
package miridex.kreszteszt.test_logic;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import java.util.Random;

import miridex.kreszteszt.MainActivity;
import miridex.kreszteszt.data_logic.TestSavingManager;
import miridex.kreszteszt.main_graphic_elements.QuestionDialog;
import miridex.kreszteszt.main_graphic_elements.SettingsDialog;
import miridex.kreszteszt.test_logic.test_dialogs.TestEndDialog;
import miridex.kreszteszt.test_logic.test_dialogs.TestRestartDialog;

public class TestManager {

    boolean adShownLastTime = false;
    
    QuestionDialog dialog;

    MainActivity activity;

    int questionCount;
    QuestionDialog.Mode mode;

    TestGraphicManager graphicManager;
    TestEndDialog endDialog;
    TestRestartDialog restartDialog;

    TestQuestionPack questionPack;

    Random random;

    TestTimer timer;
    boolean timerOn;

    /**
     * Set only when showAd paused a running timer, so onAdClosed restarts the timer only in that
     * case.
     */
    boolean timerRunning;
    Runnable adCloseRunnable;

    public TestManager(QuestionDialog dialog, MainActivity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
        graphicManager = new TestGraphicManager(this, dialog);
        endDialog = new TestEndDialog(dialog.getContext(), this);
        restartDialog = new TestRestartDialog(dialog.getContext(), this);
        random = new Random();

        adCloseRunnable = new Runnable() {
            @Override
            public void run() {
                onAdClosed();
            }
        };
    }

    /**
     * Has to run before initializeTest, since loading, saving and building the pack all switch on
     * mode.
     */
    public void setMode(QuestionDialog.Mode mode)
    {
        this.mode = mode;
        graphicManager.loadMode(mode);
    }

    /**
     * fromBeginning skips any saved pack, and a null from loadTest also leads to a new pack, which
     * is saved at once; the timer view stays hidden until startTimer shows it.
     */
    public void initializeTest(boolean fromBeginning)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(dialog.getContext());
        questionCount = sp.getInt(SettingsDialog.COUNT_PREF, SettingsDialog.COUNT_DEFAULT);
        timerOn = sp.getBoolean(SettingsDialog.TIMER_PREF, SettingsDialog.TIMER_DEFAULT);
        graphicManager.hideTimer();
        // A restart replaces the timer, so the running one is stopped first.
        stopTimer();
        // A new TestTimer is made only when the timer is on; when it is off, the timerOn checks
        // elsewhere keep any older instance from being started.
        if(timerOn)
        {
            timer = graphicManager.getTimer();
        }
        questionPack = fromBeginning ? null : loadTest();
        if(questionPack == null) {
            questionPack = createNewPack();
            questionPack.initializeQuestionPack(dialog.getContext(), mode);
            saveTest();
        }
        graphicManager.setButtonListeners();
    }

    //Shows the ad and autostarting timer when closed
    private void showAd()
    {
        //Stop the running timer first
        Runnable r = null;
        // Only a timer that is on and running is paused; otherwise a null runnable is passed and
        // nothing is resumed after the ad.
        if(timerOn && timer.isRunning()) {
            timer.stopTask();
            timerRunning = true;
            r = adCloseRunnable;
        }

        activity.showAd(r);
    }

    private void onAdClosed()
    {
        if(timerRunning) {
            timerRunning = false;
            timer.start();
        }
    }

    private TestQuestionPack createNewPack()
    {
        return new TestQuestionPack(questionCount);
    }

    /**
     * Returns the saved pack for the current mode, or null, which initializeTest treats as no
     * saved test.
     */
    private @Nullable TestQuestionPack loadTest()
    {
        switch (mode)
        {
            case KRESZ:
                return TestSavingManager.getSavedKreszTest(dialog.getContext());
            case TABLA:
                return TestSavingManager.getSavedSignTest(dialog.getContext());
            default:
                return null;
        }
    }

    private void saveTest()
    {
        switch (mode)
        {
            case KRESZ:
                TestSavingManager.saveKreszTeszt(questionPack, dialog.getContext());
                break;
            case TABLA:
                TestSavingManager.saveSignTest(questionPack, dialog.getContext());
                break;
        }
    }

    /**
     * Starts over with a new pack, ignoring the saved one, and shows its current question.
     */
    public void restartTest()
    {
        initializeTest(true);
        startTest();
    }

    /**
     * timer may be null when the setting is off, hence the timerOn check.
     */
    public void exitTest()
    {
        if(timerOn)
            timer.stopTask();
        dialog.dismiss();
    }

    public void stopTimer()
    {
        if(timer != null)
            timer.stopTask();
    }

    public void onRestartButtonClicked()
    {
        restartDialog.show((RelativeLayout) dialog.getParent());
    }

    /**
     * Returns true only when it closed an open end dialog.
     */
    public boolean hideEndDialogIfOpen()
    {
        if(endDialog!=null && endDialog.isShown())
        {
            endDialog.dismiss(null);
            return true;
        }
        return false;
    }

    public void onTestClosed()
    {
        graphicManager.clearViews();
    }

    /**
     * An answer of -1 marks the current question as unanswered, so it waits for a tap with Next
     * disabled and the timer running; otherwise the stored answer is redrawn and taps stay off.
     * Back is disabled on index 0.
     */
    public void startTest() {
        graphicManager.onShow(mode);

        reloadStats();
        loadQuestion();
        if(questionPack.getAnswer(questionPack.getIndex()) == -1)
        {
            dialog.disableNextButton();
            graphicManager.turnOnAnswerListeners();
            startTimer();
        }
        else {
            dialog.enableNextButton();
            showAnswer(questionPack.getAnswer(questionPack.getIndex()));
            graphicManager.turnOffAnswerListeners();
        }

        if(questionPack.getIndex()==0)
            dialog.disableBackButton();
        else
            dialog.enableBackButton();
    }

    public void nextQuestion() {
        // Mid-test ads: with the index strictly between 0 and the last one, an ad shows whenever
        // the index is a multiple of showFreq; e.g. 30 questions give showFreq 6 and ads at
        // indices 6, 12, 18 and 24, while 45 questions use 7.
        if(questionPack.getIndex()>0 && questionPack.getIndex()<(questionCount-1))
        {
            int num = questionPack.getIndex();
            int showFreq;
            if (questionCount < 40)
                showFreq = 6;
            else if(questionCount < 50)
                showFreq = 7;
            else
                showFreq = 8;
            if(num%showFreq == 0)
            {
                showAd();
            }
        }

        // On the last question the saved test is removed, an ad is shown and the end dialog gets
        // the right count, percent and points; the index is not advanced.
        if (questionPack.getIndex() == questionCount - 1)
        {
            if(mode == QuestionDialog.Mode.TABLA)
                TestSavingManager.removeSavedSignTest(dialog.getContext());
            else
                TestSavingManager.removeSavedKreszTest(dialog.getContext());
            showAd();
            endDialog.show((RelativeLayout) dialog.getParent(),
                    new TestResult(
                            questionPack.getRightAnswerCount(),
                            questionPack.getEarnedPointsPercent(),
                            questionPack.getEarnedPoints()));
        }
        else {
            questionPack.incrementIndex();
            saveTest();
            // Index 1 is reached only from 0, where Back was disabled, so it is switched back on
            // here.
            if(questionPack.getIndex()==1)
                dialog.enableBackButton();
            loadQuestion();
            // An UNDEFINED result means the question is unanswered, so it waits for a tap with
            // Next disabled and a fresh timer; otherwise the stored answer is redrawn.
            if(questionPack.getResult(questionPack.getIndex()) == TestResult.Result.UNDEFINED)
            {
                dialog.disableNextButton();
                graphicManager.turnOnAnswerListeners();
                startTimer();
            }
            else {
                showAnswer(questionPack.getAnswer(questionPack.getIndex()));
            }
        }
    }

    /**
     * Going back never reopens a question: the timer is stopped and hidden, taps stay off, the
     * stored answer is redrawn, and Next is enabled.
     */
    public void previousQuestion() {
        if(questionPack.getIndex() > 0)
        {
            questionPack.decrementIndex();
            saveTest();
            if(questionPack.getIndex() == 0)
                dialog.disableBackButton();
            dialog.enableNextButton();
            if(timerOn)
                timer.stopTask();
            graphicManager.hideTimer();
            graphicManager.turnOffAnswerListeners();
            loadQuestion();
            showAnswer(questionPack.getAnswer(questionPack.getIndex()));
        }
    }

    /**
     * Stopping and resetting before start makes each question begin from a reset timer, even if
     * one was already running.
     */
    private void startTimer() {
        if(timerOn) {
            graphicManager.showTimer();
            timer.stopTask();
            timer.resetTimer();
            timer.start();
        }
    }

    /**
     * Any answer other than the correct position, TIME_OVER included, is drawn as wrong, with the
     * correct option highlighted.
     */
    private void showAnswer(int answer)
    {
        if(answer == questionPack.getCurrentQuestion().correctAnswerNum)
            graphicManager.showRightAnswer(answer);
        else
            graphicManager.showWrongAnswer(answer,
                    questionPack.getCurrentQuestion().correctAnswerNum);
    }

    /**
     * Listeners go off before the answer is recorded, so a question takes a single answer; the
     * pack is then saved and the stats refreshed before Next is enabled.
     */
    public void onAnswerClicked(int answerNum)
    {
        if(timerOn)
            timer.stopTask();

        graphicManager.turnOffAnswerListeners();

        questionPack.setCurrentAnswer(answerNum);
        showAnswer(answerNum);
        saveTest();

        reloadStats();

        dialog.enableNextButton();
    }

    /**
     * Clears the previous question's marks, then shows a 1-based counter (index 0 shows 1) and the
     * question's points before the question draws itself.
     */
    public void loadQuestion()
    {
        graphicManager.hideCheckmarks();
        graphicManager.clearAnswerBackground();
        graphicManager.setMainQuestionCounter(questionPack.getIndex()+1);
        graphicManager.setQuestionPoints(questionPack.getQuestion(questionPack.getIndex()).getPoints());
        questionPack.getCurrentQuestion().show(graphicManager);
    }

    public void reloadStats()
    {
        graphicManager.setInfoLineData(questionPack);
    }

    /**
     * A time-out is handled exactly like a tap, with TIME_OVER stored as the answer.
     */
    public void onTimeOver()
    {
        onAnswerClicked(TestGraphicManager.TIME_OVER);
    }
}
