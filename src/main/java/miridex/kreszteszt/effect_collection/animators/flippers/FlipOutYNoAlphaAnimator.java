/*
 * An exit technique that rotates the view about its vertical axis from facing front to edge-on.
 */
package miridex.kreszteszt.effect_collection.animators.flippers;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * Turns around the vertical axis until edge-on, without fading.
 */
public class FlipOutYNoAlphaAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // Nothing here resets rotationY, so once the animation ends the view stays at 90 degrees.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 0, 90)
        );
    }
}
