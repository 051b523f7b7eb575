/*
 * Hosts a driving-test question screen over a dimmed backdrop and works as the view side of
 * TestManager. show records the host layout and opens a loading spinner. When the spinner appears,
 * the test is set up and the spinner is closed, and that dismissal attaches this view, starts the
 * test and animates it in. TestManager switches the back and next buttons on and off through the
 * enable and disable methods. Their taps come back through onClick as previousQuestion or
 * nextQuestion. dismiss slides the screen out, tells TestManager and MenuManager that the screen
 * has closed, and detaches it.
 */
package miridex.kreszteszt.main_graphic_elements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import miridex.kreszteszt.MainActivity;
import miridex.kreszteszt.R;
import miridex.kreszteszt.effect_collection.FromCuteCollectionEffect;
import miridex.kreszteszt.effect_collection.animators.Techniques;
import miridex.kreszteszt.layout_managers.MenuManager;
import miridex.kreszteszt.test_logic.TestManager;

public class QuestionDialog extends RelativeLayout implements OnClickListener {

    public enum Mode {
        KRESZ, TABLA;
    }

    private static final int EFFECT_DURATION = 500;

    MainActivity activity;
    MenuManager myMenuManager;

    /**
     * A full-screen black view that starts fully transparent and fades to 50% when the test is
     * shown. Its empty click listener stops taps from reaching the menu underneath.
     */
    View background;
    View mainView;
    RectangleButton backButton, nextButton;
    RelativeLayout currentBackgroundView;

    TestManager myTestManager;

    FromCuteCollectionEffect showEffect, hideEffect;

    public QuestionDialog(@NonNull MainActivity activity, MenuManager myMenuManager) {
        super(activity);

        this.activity = activity;
        this.myMenuManager = myMenuManager;

        init();
    }

    private void init() {
        addBackground();
        addMainView();
        loadViews();
        loadEffects();

        myTestManager = new TestManager(this, activity);
    }

    private void addBackground() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        background = new TextView(getContext());
        background.setBackgroundColor(getResources().getColor(R.color.black));
        background.setAlpha(0f);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ;
            }
        });
        addView(background, params);
    }

    private void addMainView() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.question_layout, null);

        addView(mainView, params);
    }

    /**
     * The back button gets its listener straight away, but the next button starts at half opacity
     * with no listener. It responds only after enableNextButton is called.
     */
    private void loadViews() {
        backButton = mainView.findViewById(R.id.backButton);
        backButton.setText("◀ ELŐZŐ");
        backButton.setOnClickListener(this);

        nextButton = mainView.findViewById(R.id.nextButton);
        nextButton.setText("KÖVETKEZŐ ▶");
        nextButton.setAlpha(0.5f);
    }

    private void loadEffects() {
        showEffect = new FromCuteCollectionEffect().setTechnique(Techniques.SlideInDown).setDuration(EFFECT_DURATION);
        hideEffect = new FromCuteCollectionEffect().setTechnique(Techniques.SlideOutDown).setDuration(EFFECT_DURATION);
    }

    public void show(RelativeLayout currentBackgroundView, QuestionDialog.Mode mode) {
        this.currentBackgroundView = currentBackgroundView;

        loadTest(mode);
    }

    /**
     * The test is set up inside onShow, so the spinner is already on screen while initializeTest
     * runs. Calling dismiss there fires the dismiss listener, which continues in onTestLoaded.
     * setMode must come before initializeTest so that the test is built for the chosen mode.
     */
    private void loadTest(final Mode mode) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Betöltés...");
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                myTestManager.setMode(mode);
                myTestManager.initializeTest(false);

                dialogInterface.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onTestLoaded();
            }
        });
        dialog.show();
    }

    /**
     * This view is attached before startTest runs, so the question views are already in the layout
     * when the first question is filled in. The slide-in and the backdrop fade both run for 500ms.
     */
    private void onTestLoaded() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        currentBackgroundView.addView(this, params);

        startTest();

        showEffect.applyToView(mainView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ;
            }
        });
        background.animate().alpha(0.5f).setDuration(EFFECT_DURATION);
    }

    private void startTest() {
        myTestManager.startTest();
    }

    /**
     * If TestManager's end dialog was open, the call only closes that dialog and the test screen
     * stays. The null check makes the call a no-op when the screen was never shown.
     */
    public void dismiss() {

        if(myTestManager.hideEndDialogIfOpen()) {
            return;
        }

        if(currentBackgroundView == null) {
            return;
        }

        // The back key closes the test without TestManager.exitTest, so its timer is stopped here too.
        myTestManager.stopTimer();
        background.animate().alpha(0f).setDuration(EFFECT_DURATION);
        hideEffect.applyToView(mainView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // dismiss can be called again while the slide-out is running, because the field is
                // cleared only here. This check makes sure the close callbacks and the removal
                // happen only once.
                if(currentBackgroundView != null) {
                    myTestManager.onTestClosed();
                    myMenuManager.onDialogDismissed();
                    currentBackgroundView.removeView(QuestionDialog.this);
                    currentBackgroundView = null;
                }
            }
        });
    }

    /**
     * The alpha change and the listener go together, so a button at half opacity never responds to
     * taps.
     */
    public void enableNextButton() {
        nextButton.setAlpha(1f);
        nextButton.setOnClickListener(this);
    }

    public void disableNextButton() {
        nextButton.setOnClickListener(null);
        nextButton.setAlpha(0.5f);
    }

    public void enableBackButton() {
        backButton.setAlpha(1f);
        backButton.setOnClickListener(this);
    }

    public void disableBackButton() {
        backButton.setOnClickListener(null);
        backButton.setAlpha(0.5f);
    }

    /**
     * RectangleButton passes itself as the view, so comparing by identity against the two button
     * fields picks the action.
     */
    @Override
    public void onClick(View v) {
        if(v == backButton) {
            myTestManager.previousQuestion();
        } else if(v == nextButton) {
            myTestManager.nextQuestion();
        }
    }
}
