/*
 * An entrance technique that moves the view down into its resting place from above.
 */
package miridex.kreszteszt.effect_collection.animators.sliders;

import android.animation.ObjectAnimator;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

/**
 * Comes down from one screen height above into its place.
 */
public class SlideInDownAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // The start offset is the display height read at prepare time, e.g. a 1920 px tall display
        // starts the view at translationY -1920.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", -target.getResources().getDisplayMetrics().heightPixels, 0)
        );
    }
}
