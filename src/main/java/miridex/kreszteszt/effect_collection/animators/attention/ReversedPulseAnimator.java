/*
 * An attention technique that scales the view down and back up on both axes at once.
 */
package miridex.kreszteszt.effect_collection.animators.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * Shrinks to 90% and grows back, the reverse of a pulse.
 */
public class ReversedPulseAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // Both axes share the same keyframes, so the view keeps its proportions; 0.9 is reached at
        // the midpoint and both end at 1.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.9f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.9f, 1)
        );
    }
}
