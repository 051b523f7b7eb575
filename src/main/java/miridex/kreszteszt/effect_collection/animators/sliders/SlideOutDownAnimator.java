package miridex.kreszteszt.effect_collection.animators.sliders;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * Goes down from its place by one screen height, out of sight.
 */
public class SlideOutDownAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", 0, target.getResources().getDisplayMetrics().heightPixels)
        );
    }
}
