/*
 * An attention technique that runs scale on both axes and a rotation shake in parallel under one
 * duration.
 */
package miridex.kreszteszt.effect_collection.animators.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * Shrinks a little, then wobbles while enlarged, and settles back.
 */
public class TadaAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // Each animator has six evenly spaced keyframes, so at 1000 ms they fall every 200 ms; the
        // rotation swings ±3 degrees while the scale holds at 1.1.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.9f, 1.1f, 1.1f, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.9f, 1.1f, 1.1f, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "rotation", 0, -3, 3, -3, 3, 0)
        );
    }
}
