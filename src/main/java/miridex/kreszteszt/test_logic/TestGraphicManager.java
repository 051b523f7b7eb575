/*
 * Drives the question dialog's views for a running test: every view is looked up once in the
 * constructor, then TestManager calls in to fill question text, image and answers, switch between
 * image/text-only and two/three-answer layouts, color the chosen and correct options, and update
 * the info line. Answer positions 0 to 2 index the parallel answerViews and checkmarks arrays.
 * Taps on answers and on the exit and restart buttons are forwarded to the owning TestManager, so
 * the two objects hold references to each other.
 */
package miridex.kreszteszt.test_logic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import miridex.kreszteszt.MainActivity;
import miridex.kreszteszt.R;
import miridex.kreszteszt.helper_classes.ConvertHelper;
import miridex.kreszteszt.main_graphic_elements.QuestionDialog;

public class TestGraphicManager {
    /**
     * Sentinel answer value meaning the timer ran out; it travels in place of an answer position,
     * so it has to stay outside 0 to 2.
     */
    public static final int TIME_OVER = -2;
    private QuestionDialog dialog;

    private TextView earnedPointsCounter;
    private TextView questionCount;
    private TextView rightAnswers;
    private TextView wrongAnswers;
    private TextView mainQuestionCounter;
    private TextView questionPointCounter;
    private TextView answerPercent;
    private TextView timer;
    private TextView questionTextOnlyText;
    private TextView questionTextImage;
    private TextView firstAnswer;
    private TextView secondAnswer;
    private TextView thirdAnswer;
    private TextView answerReaction;
    private ImageView testImage;
    /**
     * Filled in loadViews in first/second/third order, as answerViews is, so one answer position
     * indexes both arrays.
     */
    private ImageView[] checkmarks;

    private ImageView exitButton;
    private ImageView restartButton;

    private ImageView firstAnswerCheck;
    private ImageView secondAnswerCheck;
    private ImageView thirdAnswerCheck;

    private RelativeLayout firstAnswerView;
    private RelativeLayout secondAnswerView;
    private RelativeLayout thirdAnswerView;

    private RelativeLayout[] answerViews;

    /**
     * The checkmark images and the colors below are resolved once from the dialog's resources in
     * loadOtherVariables.
     */
    private Drawable right;
    private Drawable wrong;

    private int rightColorBg;
    private int wrongColorBg;
    private int wrongColorText;
    private int rightColorText;

    private TestManager testManager;

    /**
     * Views are looked up right away, so the dialog's content has to be in place before this
     * constructor runs.
     */
    public TestGraphicManager(TestManager manager, QuestionDialog dialog) {
        this.testManager = manager;
        this.dialog = dialog;
        loadViews();
        loadOtherVariables();
    }

    //Sets the padding for the image, so that it does'nt cross the border of the questionDialog rectangle
    public void loadMode(QuestionDialog.Mode mode) {
        // 10dp converted to pixels for the screen density; KRESZ pads only the bottom, TABLA pads
        // all four sides.
        int padding = (int) ConvertHelper.convertDpToPixel(10, dialog.getContext());

        switch (mode) {

            case KRESZ:
                testImage.setPadding(0, 0, 0, padding);
                break;
            case TABLA:
                testImage.setPadding(padding, padding, padding, padding);
                break;
        }

    }

    /**
     * Marks the chosen position with the right checkmark and a green background, and shows the
     * success text in the right-text color.
     */
    public void showRightAnswer(int answerNum)
    {
        showCheckmark(answerNum, true);
        answerViews[answerNum].setBackgroundColor(rightColorBg);
        answerReaction.setTextColor(rightColorText);
        answerReaction.setText("Jó válasz!");
    }

    /**
     * answerNum is the chosen position or TIME_OVER. correctAnswerNum is the correct answer's
     * position, and that option is always painted green.
     */
    public void showWrongAnswer(int answerNum, int correctAnswerNum)
    {
        // On time-out there is no chosen option, so every visible option except the correct one
        // turns red and no checkmark is shown; e.g. in two-answer mode with correct position 1,
        // only option 0 turns red.
        if(answerNum == TIME_OVER) {
            for (int i=0; i<answerViews.length; ++i) {
                if(answerViews[i].getVisibility() == View.VISIBLE && correctAnswerNum != i)
                    answerViews[i].setBackgroundColor(wrongColorBg);
            }
        }
        else {
            showCheckmark(answerNum, false);
            answerViews[answerNum].setBackgroundColor(wrongColorBg);
        }
        // Painted after the branch, so the correct option is green in both the time-out and the
        // wrong-choice case.
        answerViews[correctAnswerNum].setBackgroundColor(rightColorBg);
        answerReaction.setTextColor(wrongColorText);
        if (answerNum != TIME_OVER)
            answerReaction.setText("Rossz válasz!");
        else
            answerReaction.setText("Lejárt az idő!");
    }

    public void setMainQuestionCounter(int question)
    {
        mainQuestionCounter.setText(question+"");
    }

    public void setQuestionPoints(int points)
    {
        questionPointCounter.setText(points+" pont");
    }

    public void hideTimer()
    {
        timer.setVisibility(View.INVISIBLE);
    }

    public void showTimer()
    {
        timer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new TestTimer on every call, bound to the timer text and reporting to testManager;
     * initializeTest asks for one each time the timer setting is on.
     */
    public TestTimer getTimer()
    {
        return new TestTimer(timer, testManager);
    }

    /**
     * Fills the info line: filled/total questions, the right count followed by a colon and then
     * the wrong count, the earned percent, and earned/all points.
     */
    public void setInfoLineData(QuestionPack pack) {
        questionCount.setText(""+pack.getFilledQuestionsCount() + "/" + pack.getQuestionCount() + " kérdés");
        rightAnswers.setText(""+pack.getRightAnswerCount()+":");
        wrongAnswers.setText(""+pack.getWrongAnswerCount());
        answerPercent.setText(""+pack.getEarnedPointsPercent()+"%");
        earnedPointsCounter.setText(""+pack.getEarnedPoints() + "/" + pack.getAllPoints() + " pont");
    }

    public void setQuestionTextOnlyText(String v)
    {
        questionTextOnlyText.setText(v);
    }

    public void setQuestionTextImage(String v)
    {
        questionTextImage.setText(v);
    }

    public void setFirstAnswer(String v)
    {
        firstAnswer.setText(v);
    }

    public void setSecondAnswer(String v)
    {
        secondAnswer.setText(v);
    }

    public void setThirdAnswer(String v)
    {
        thirdAnswer.setText(v);
    }

    /**
     * INVISIBLE keeps the third option's space in the layout, and turnOnAnswerListeners skips it
     * while it is hidden.
     */
    public void turnOnTwoAnswerMode()
    {
        thirdAnswerView.setVisibility(View.INVISIBLE);
    }

    public void turnOnThreeAnswerMode()
    {
        thirdAnswerView.setVisibility(View.VISIBLE);
    }

    public void turnOnImageMode()
    {
        questionTextOnlyText.setVisibility(View.INVISIBLE);
        questionTextImage.setVisibility(View.VISIBLE);
        testImage.setVisibility(View.VISIBLE);
    }

    /**
     * Also drops the previous image so it does not stay on the hidden view.
     */
    public void turnOnNoImageMode()
    {
        questionTextOnlyText.setVisibility(View.VISIBLE);
        questionTextImage.setVisibility(View.INVISIBLE);
        testImage.setVisibility(View.INVISIBLE);
        testImage.setImageDrawable(null);
    }

    public void setImage(int drawableRes)
    {
        testImage.setImageResource(drawableRes);
    }

    /**
     * Resets text, image, checkmarks and backgrounds, returns to three-answer mode and removes the
     * answer listeners, so no answer taps reach TestManager until turnOnAnswerListeners runs
     * again.
     */
    public void clearViews()
    {
        questionTextOnlyText.setText("");
        questionTextImage.setText("");
        firstAnswer.setText("");
        secondAnswer.setText("");
        thirdAnswer.setText("");
        answerReaction.setText("");
        testImage.setImageDrawable(null);
        turnOnThreeAnswerMode();
        turnOffAnswerListeners();
        hideCheckmarks();
        clearAnswerBackground();
    }


    private void showCheckmark(int position, boolean right)
    {
        // Positions at or past the array length of three are ignored; showWrongAnswer keeps
        // TIME_OVER out of this call.
        if(checkmarks.length <= position)
            return;

        checkmarks[position].setImageDrawable(right ? this.right : this.wrong);
        checkmarks[position].setVisibility(View.VISIBLE);
    }

    public void onShow(QuestionDialog.Mode mode) {
        //Adjust the image size so that if will fit the dialog and wont care about the buttons
        if(dialog.getContext()==null || dialog.getParent()==null)
            return;
        // The casts require the dialog's context to be a MainActivity and its parent a View; the
        // height is a seventh of the parent in portrait and a fifth in landscape.
        int height = ((MainActivity) dialog.getContext()).isLandscape() ?
                ((View) dialog.getParent()).getHeight() / 5 :
                ((View) dialog.getParent()).getHeight() / 7;

        // Tripled after the integer division: a 1400px portrait parent gives 1400/7 = 200, then
        // 600px for KRESZ and 600*2/3 = 400px for TABLA.
        height *= 3;

        if(mode == QuestionDialog.Mode.KRESZ)
            testImage.setMaxHeight(height);
        else if (mode == QuestionDialog.Mode.TABLA)
            testImage.setMaxHeight(height*2/3);
    }

    /**
     * Finds every view by id in the dialog; the checkmarks array has to be built before
     * hideCheckmarks runs at the end, because that loop reads it.
     */
    private void loadViews()
    {
        questionTextOnlyText = dialog.findViewById(R.id.questionOnlyText);
        questionTextImage = dialog.findViewById(R.id.textWithImage);
        firstAnswer = dialog.findViewById(R.id.firstAnswer);
        secondAnswer = dialog.findViewById(R.id.secondAnswer);
        thirdAnswer = dialog.findViewById(R.id.thirdAnswer);
        timer = dialog.findViewById(R.id.timerCounter);
        questionCount = dialog.findViewById(R.id.allAnswers);
        rightAnswers = dialog.findViewById(R.id.rightAnswers);
        wrongAnswers = dialog.findViewById(R.id.wrongAnswers);
        answerPercent = dialog.findViewById(R.id.answerPercent);
        mainQuestionCounter = dialog.findViewById(R.id.questionCounter);
        questionPointCounter = dialog.findViewById(R.id.questionPoints);
        earnedPointsCounter = dialog.findViewById(R.id.pointsCount);
        answerReaction = dialog.findViewById(R.id.answerReaction);
        testImage = dialog.findViewById(R.id.questionImage);
        firstAnswerView = dialog.findViewById(R.id.firstAnswerView);
        secondAnswerView = dialog.findViewById(R.id.secondAnswerView);
        thirdAnswerView = dialog.findViewById(R.id.thirdAnswerView);
        firstAnswerCheck = dialog.findViewById(R.id.firstAnswerCheckmark);
        secondAnswerCheck = dialog.findViewById(R.id.secondAnswerCheckmark);
        thirdAnswerCheck = dialog.findViewById(R.id.thirdAnswerCheckmark);
        checkmarks = new ImageView[]{firstAnswerCheck, secondAnswerCheck, thirdAnswerCheck};
        answerViews = new RelativeLayout[]{firstAnswerView, secondAnswerView, thirdAnswerView};
        exitButton = dialog.findViewById(R.id.exitButton);
        restartButton = dialog.findViewById(R.id.restartButton);
        hideCheckmarks();
    }

    /**
     * Exit and restart taps are routed to testManager; setting a listener replaces the earlier
     * one, so calling this on every initializeTest does not stack handlers.
     */
    public void setButtonListeners() {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testManager.exitTest();
            }
        });

        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testManager.onRestartButtonClicked();
            }
        });
    }

    /**
     * Resolved once at construction from the dialog's context; the right and wrong backgrounds and
     * the text colors are separate resources.
     */
    private void loadOtherVariables()
    {
        right = dialog.getContext().getResources().getDrawable(R.drawable.right_answer);
        wrong = dialog.getContext().getResources().getDrawable(R.drawable.wrong_answer);
        rightColorBg = dialog.getContext().getResources().getColor(R.color.green_lighter_htr);
        wrongColorBg = dialog.getContext().getResources().getColor(R.color.darkRed_htr);
        wrongColorText = dialog.getContext().getResources().getColor(R.color.darkRed);
        rightColorText = dialog.getContext().getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Only visible options get a new listener; finalI copies the loop index because the anonymous
     * listener can capture only an effectively final value.
     */
    public void turnOnAnswerListeners()
    {
        for (int i=0; i<answerViews.length; ++i)
        {
            if(answerViews[i].getVisibility() != View.VISIBLE)
                continue;
            final int finalI = i;
            answerViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testManager.onAnswerClicked(finalI);
                }
            });
        }
    }

    /**
     * Clears the listener of every option, hidden or not.
     */
    public void turnOffAnswerListeners()
    {
        for (int i=0; i<answerViews.length; ++i)
        {
            answerViews[i].setOnClickListener(null);
        }
    }

    public void hideCheckmarks()
    {
        for(ImageView view : checkmarks)
            view.setVisibility(View.INVISIBLE);
    }

    /**
     * White backgrounds and an empty reaction text undo what showRightAnswer and showWrongAnswer
     * set; checkmarks are reset separately by hideCheckmarks.
     */
    public void clearAnswerBackground()
    {
        for(RelativeLayout view : answerViews)
            view.setBackgroundColor(Color.WHITE);
        answerReaction.setText("");
    }
}
