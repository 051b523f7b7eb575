/*
 * Exit animation that shrinks the target while dipping it 60 px down, then lifts it off the top of
 * its parent and fades it out.
 */
package miridex.kreszteszt.effect_collection.animators.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

public class ZoomOutUpAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // The final translationY of -getBottom(), e.g. -500 for a bottom edge at 500, puts the
        // unscaled bottom edge at the parent's top.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "translationY", 0, 60, -target.getBottom())
        );
    }
}
