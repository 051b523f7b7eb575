package miridex.kreszteszt.effect_collection.animators.flippers;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * Turns in around the vertical axis from edge-on, without fading.
 */
public class FlipInYNoAlphaAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 90, 0)
        );
    }
}
