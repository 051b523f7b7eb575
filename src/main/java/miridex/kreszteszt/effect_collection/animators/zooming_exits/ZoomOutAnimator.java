/*
 * Fades the target out and shrinks it in both axes together; alpha already reaches zero at the
 * middle keyframe, while scale passes 0.3 there before reaching zero.
 */
package miridex.kreszteszt.effect_collection.animators.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

public class ZoomOutAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0)
        );
    }
}
