/*
 * Exit animation that shrinks the target while nudging it 42 px right, then slides it off to the
 * left and fades it out.
 */
package miridex.kreszteszt.effect_collection.animators.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

public class ZoomOutLeftAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {

        // The final translationX of -getRight(), e.g. -400 for a right edge at 400, puts the
        // unscaled right edge at the parent's left edge.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "translationX", 0, 42, -target.getRight())
        );
    }
}
