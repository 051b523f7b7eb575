/*
 * Asks for confirmation before the running test is abandoned for a new one. "Igen" dismisses the
 * dialog and calls restartTest on the TestManager once the dismiss animation ends; "Mégse" only
 * dismisses.
 */
package miridex.kreszteszt.test_logic.test_dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import miridex.kreszteszt.R;
import miridex.kreszteszt.main_graphic_elements.MyCommonDialog;
import miridex.kreszteszt.test_logic.TestManager;

public class TestRestartDialog extends MyCommonDialog{

    TestManager testManager;

    public TestRestartDialog(@NonNull Context context, TestManager testManager) {
        super(context);
        this.testManager = testManager;
    }

    @Override
    protected void initializeDialog() {
        setIconImage(R.drawable.restart_button);
        setTitle("Új teszt indítása");
        setDescription("Megszakítod a jelenlegi tesztet, és újat indítasz?");
        addButton("Igen", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling restartTest in onAnimationEnd keeps the new test from starting while the
                // dialog is still animating out.
                dismiss(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        testManager.restartTest();
                    }
                });
            }
        });
        addButton("Mégse", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, nothing is called on testManager, so the current test is
                // left as it is.
                dismiss(null);
            }
        });
    }

}
