/*
 * A text button that plays a short press animation before it runs the caller's click listener. It
 * registers itself as its own click listener with the base class, and the overridden
 * setOnClickListener only stores the caller's listener. On a tap it unregisters itself, plays a
 * 100ms ReversedPulse animation, calls the stored listener with itself as the view, and then
 * registers itself again. Taps during the animation are therefore ignored. A null listener makes
 * the button inert without changing the base-class registration.
 */
package miridex.kreszteszt.main_graphic_elements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import miridex.kreszteszt.R;
import miridex.kreszteszt.effect_collection.FromCuteCollectionEffect;
import miridex.kreszteszt.effect_collection.animators.Techniques;

public class RectangleButton extends FrameLayout implements OnClickListener {

    TextView textView;
    OnClickListener listener;

    FromCuteCollectionEffect pressEffect;

    public RectangleButton(Context context) {
        super(context);

        init();
    }

    public RectangleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RectangleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * super is used to bypass the override below, so the button itself, not the caller, receives
     * the raw taps.
     */
    private void init() {
        super.setOnClickListener(this);
        textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rectangle_button, null);
        addView(textView);

        pressEffect = new FromCuteCollectionEffect().setTechnique(Techniques.ReversedPulse).setDuration(100);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The size is in scaled pixels, so it follows the user's font-size setting. For example, 14
     * means 14sp.
     */
    public void setTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // Only stores the listener; it is called after the press animation has finished
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * v is this button itself, because only the button is registered with the base class. With no
     * stored listener the tap does nothing and plays no animation.
     */
    @Override
    public void onClick(final View v) {
        if(listener != null) {
            super.setOnClickListener(null);

            pressEffect.applyToView(v, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The self-registration is restored only after the listener has run. This
                    // means the listener cannot trigger a second press while the current press is
                    // still being handled.
                    if(getContext() == null) {
                        return;
                    }
                    listener.onClick(RectangleButton.this);
                    RectangleButton.super.setOnClickListener(RectangleButton.this);
                }
            });
        }
    }
}
