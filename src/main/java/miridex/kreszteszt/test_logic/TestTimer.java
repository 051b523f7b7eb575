package miridex.kreszteszt.test_logic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.widget.TextView;

import miridex.kreszteszt.R;
import miridex.kreszteszt.effect_collection.FromCuteCollectionEffect;
import miridex.kreszteszt.effect_collection.animators.Techniques;

/*
 * Timer, der über ein TextView die verbleibenden Sekunden zeiget
 *
 *  */
public class TestTimer {

    TextView view;
    TestManager manager;
    int remainingSeconds;
    FromCuteCollectionEffect shakeEffect;
    Handler handler;
    Runnable timerTask;
    boolean timerActive;

    public TestTimer (TextView view, TestManager manager){
        this.view = view;
        this.manager = manager;
        // The countdown always starts from 60 seconds, and setBackElapsedTime restores the same
        // value.
        this.remainingSeconds = 60;
        this.shakeEffect = new FromCuteCollectionEffect()
                .setDuration(1000)
                .setTechnique(Techniques.Tada);
        this.handler = new Handler();
        this.timerTask = new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };
    }

    public boolean isRunning(){ return timerActive;}

    /*
    * Startet den Timer
    *  */
    public void start (){
        timerActive = true;
        // The first tick comes after one second, so 60 stays visible for a full second.
        handler.postDelayed(timerTask, 1000);
    }

    /*
    * Setzt den Timer auf seine Standartform mit dem richtigen Text
    *  */
    public void resetTimer (){
        view.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.timer_base));
        setBackElapsedTime();
    }

    /*
    * Setzt den Hintergrund auf ROT
    *  */
    public void turnTimerRed (){
        view.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.timer_base_outoftime));
    }

    /*
    * Stoppt den Task aus dem Handler
     * */
    public void stopTask (){
        timerActive = false;
        // Without removing the pending callback, a stopped timer would keep ticking.
        handler.removeCallbacks(timerTask);
    }

    /*
    * Setzt die Sekunden zurück auf 60
    *  */
    private void setBackElapsedTime (){
        // This does not touch the handler, so a running timer keeps counting from 60.
        remainingSeconds = 60;
        updateText();
    }

    /*
    * Aktualisert den Text, gemäß der Sekundenzahl
    *  */
    private void updateText (){
        String text = remainingSeconds + "";
        view.setText(text);
    }

    /*
    * Diese Methode führt den Task aus
    *  */
    private void tick (){
        remainingSeconds --;
        updateText();
        // At zero no further tick is posted, so onTimeIsOver runs only once per start.
        if (remainingSeconds == 0){
            onTimeIsOver();
        }
        else{
            // The background turns red from 14 seconds onward, and only resetTimer sets it back to
            // the base drawable.
            if (remainingSeconds < 15) turnTimerRed();
            handler.postDelayed(timerTask, 1000);
        }
    }

    /*
    * Wird ausgeführt, wenn die Zeit ist aus
    * Leitet Test-Beenden ein
     *  */
    private void onTimeIsOver (){
        timerActive = false;
        shakeEffect.applyToView(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The manager is told at the start of the shake animation, not at its end.
                manager.onTimeOver();
            }
        });
    }
}
