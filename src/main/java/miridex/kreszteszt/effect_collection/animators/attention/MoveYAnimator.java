/*
 * An attention technique made of a single translationY animator, which ends at offset 0.
 */
package miridex.kreszteszt.effect_collection.animators.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * A short hop: up 20 px and back down.
 */
public class MoveYAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // With three values the keyframes are evenly spaced: up for the first half of the
        // duration, down for the second.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", 0, -20, 0)
        );
    }
}
