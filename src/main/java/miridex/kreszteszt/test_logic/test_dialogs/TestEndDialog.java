/*
 * Shows the end-of-test dialog with the buttons "ÚJ TESZT", "KILÉPÉS" and "VISSZA". show() writes
 * the TestResult figures into the description, arms the active flag and displays the dialog over
 * the given layout. Each button posts its work to the inherited handler. The first posted run to
 * execute clears active and plays the dismiss animation, then restarts the test, exits it through
 * the TestManager, or only closes.
 */
package miridex.kreszteszt.test_logic.test_dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import miridex.kreszteszt.R;
import miridex.kreszteszt.main_graphic_elements.MyCommonDialog;
import miridex.kreszteszt.test_logic.TestManager;
import miridex.kreszteszt.test_logic.TestResult;

public class TestEndDialog extends MyCommonDialog {

    /**
     * True only between show() and the first button action that runs, so only one of several quick
     * clicks takes effect.
     */
    boolean active;
    TestManager testManager;

    public TestEndDialog(@NonNull Context context, TestManager testManager) {
        super(context);
        this.testManager = testManager;
    }

    @Override
    protected void initializeDialog() {
        setTitle("Teszt vége");
        setIconImage(R.drawable.test_end_icon);
        setDescription("Végetért a teszt: ");
        addButton("ÚJ TESZT", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Repeated taps post several runnables; this check turns every run after
                        // the first into a no-op, so restartTest or exitTest is called once per
                        // show.
                        if (!active) return;
                        active = false;
                        dismiss(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Restarting inside onAnimationEnd means the new test begins only
                                // after the dialog has finished closing.
                                testManager.restartTest();
                            }
                        });
                    }
                });

            }
        });
        addButton("KILÉPÉS", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!active) return;
                        active = false;
                        dismiss(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                testManager.exitTest();
                            }
                        });
                    }
                });

            }
        });
        addButton("VISSZA", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!active) return;
                        active = false;
                        // With no listener, closing calls nothing on testManager.
                        dismiss(null);
                    }
                });

            }
        });
    }

    public void show (RelativeLayout background, TestResult testResult){
        // Replaces the placeholder text set in initializeDialog; for example, 12 right answers, 48
        // points and 80 percent give "…12 jó választ adtál, amivel 48 pontot szereztél. Így 80%-os
        // eredményt…".
        String description = "Végetért a teszt: "
                + testResult.rightAnswers
                + " jó választ adtál, amivel "
                + testResult.points
                + " pontot szereztél. Így "
                + testResult.percent
                + "%-os eredményt értél el. Szeretnél új tesztet kezdeni? ";
        setDescription(description);
        active = true;
        super.show(background);
    }
}
