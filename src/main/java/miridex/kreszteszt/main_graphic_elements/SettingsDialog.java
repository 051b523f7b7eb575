/*
 * A settings overlay that lets the user turn a test time limit on or off and pick how many
 * questions a test has. Both values are written to the default SharedPreferences at once, under
 * the keys defined here. The constructor builds the backdrop and the panel, wires the switch and
 * spinner to this object, and loads the stored values. show attaches the overlay, slides the panel
 * in, reloads the stored values and turns on the OK button. OK calls dismiss, which slides the
 * panel out, detaches it and tells MenuManager.
 */
package miridex.kreszteszt.main_graphic_elements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import miridex.kreszteszt.R;
import miridex.kreszteszt.effect_collection.FromCuteCollectionEffect;
import miridex.kreszteszt.effect_collection.animators.Techniques;
import miridex.kreszteszt.layout_managers.MenuManager;

public class SettingsDialog extends RelativeLayout implements OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private static final int EFFECT_DURATION = 500;

    public static final int COUNT_DEFAULT = 55;
    public static final String COUNT_PREF = "count";
    public static final String TIMER_PREF = "timer";
    public static final boolean TIMER_DEFAULT = false;

    /**
     * Spinner positions map to entries here by index. For example, position 4 means 55 questions,
     * and the spinner's entries must come in this order and count.
     */
    private static final int[] QUESTION_COUNTS = { 10, 20, 30, 40, 55, 75, 100 };

    View background;
    View myView;
    View okButton;
    TextView timerTv;
    Switch timerSwitch;
    Spinner spinner;

    RelativeLayout currentBackgroundView;

    SharedPreferences preferences;
    MenuManager myMenuManager;

    FromCuteCollectionEffect showEffect, hideEffect;

    public SettingsDialog(@NonNull Context context, MenuManager myMenuManager) {
        super(context);

        this.myMenuManager = myMenuManager;
        init();
    }

    private void init() {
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

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        myView = LayoutInflater.from(getContext()).inflate(R.layout.settings_layout, null);
        addView(myView, params);

        // okButton is typed as View, but setOnClickListener dispatches to RectangleButton's
        // override, so OK taps arrive after the press animation with the button itself as the
        // view.
        okButton = myView.findViewById(R.id.okButton);
        ((RectangleButton)okButton).setText("OK");

        timerTv = myView.findViewById(R.id.idokorlat_tv);
        timerSwitch = myView.findViewById(R.id.switch1);
        timerSwitch.setOnCheckedChangeListener(this);

        spinner = myView.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        loadEffects();
        loadPreferences();
    }

    /**
     * preferences is assigned before setChecked(true), which fires onCheckedChanged, and that
     * handler writes to preferences. The handler writes back the same true value. A stored count
     * that is not in QUESTION_COUNTS leaves idx at 0, which selects 10 questions. A stored 55
     * selects index 4.
     */
    private void loadPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        boolean timer = preferences.getBoolean(TIMER_PREF, TIMER_DEFAULT);
        if(timer) {
            timerSwitch.setChecked(true);
        }
        setTimer(timer);

        int count = preferences.getInt(COUNT_PREF, COUNT_DEFAULT);
        int idx = 0;
        for(int i = 0; i < QUESTION_COUNTS.length; ++i) {
            if(QUESTION_COUNTS[i] == count) {
                idx = i;
                break;
            }
        }

        spinner.setSelection(idx);
    }

    private void setTimer(boolean set) {
        if(set) {
            timerTv.setText("Időkorlát bekapcsolva");
        } else {
            timerTv.setText("Időkorlát kikapcsolva");

        }
    }

    private void loadEffects() {
        showEffect = new FromCuteCollectionEffect().setTechnique(Techniques.SlideInDown).setDuration(EFFECT_DURATION);
        hideEffect = new FromCuteCollectionEffect().setTechnique(Techniques.SlideOutDown).setDuration(EFFECT_DURATION);
    }

    /**
     * The stored values are reloaded on every show so the controls match what is saved. The OK
     * listener is attached here and removed at the start of dismiss, so a second tap during the
     * slide-out cannot start another dismiss.
     */
    public void show(RelativeLayout currentBackgroundView) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        currentBackgroundView.addView(this, params);

        this.currentBackgroundView = currentBackgroundView;
        showEffect.applyToView(myView, null);
        loadPreferences();

        okButton.setOnClickListener(this);
        background.animate().alpha(0.5f).setDuration(EFFECT_DURATION);
    }

    /**
     * MenuManager is told in the animation callback even when the inner check finds the overlay
     * already removed. A dismiss call made while the overlay is not shown does nothing beyond
     * clearing the OK listener.
     */
    public void dismiss() {
        okButton.setOnClickListener(null);

        if(currentBackgroundView != null) {
            background.animate().alpha(0f).setDuration(EFFECT_DURATION);
            hideEffect.applyToView(myView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(currentBackgroundView != null) {
                        currentBackgroundView.removeView(SettingsDialog.this);
                        currentBackgroundView = null;
                    }

                    myMenuManager.onDialogDismissed();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        if(view == okButton) {
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        preferences.edit().putBoolean(TIMER_PREF, isChecked).apply();
        setTimer(isChecked);
    }

    /**
     * Each position is saved as its question count, not as the index. For example, choosing
     * position 6 stores 100.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        preferences.edit().putInt(COUNT_PREF, QUESTION_COUNTS[i]).apply();
    }

    /**
     * This stores 40 questions, the entry at position 3.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        preferences.edit().putInt(COUNT_PREF, QUESTION_COUNTS[3]).apply();
    }
}
