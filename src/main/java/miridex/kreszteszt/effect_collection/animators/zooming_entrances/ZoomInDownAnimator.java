package miridex.kreszteszt.effect_collection.animators.zooming_entrances;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * The reverse of ZoomOutUp: falls from above while growing from 0.1, overshoots 60 px at the
 * midpoint and settles in its place, fading in over the first half.
 */
public class ZoomInDownAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(target, "translationY", -target.getResources().getDisplayMetrics().heightPixels, 60, 0)
        );
    }
}
