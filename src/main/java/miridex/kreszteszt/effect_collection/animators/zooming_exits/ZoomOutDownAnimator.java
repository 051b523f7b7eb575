/*
 * Exit animation that shrinks the target toward a tenth of its size while lifting it 60 px, then
 * drops it toward the parent's bottom as it fades out.
 */
package miridex.kreszteszt.effect_collection.animators.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

public class ZoomOutDownAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        // Distance from the view's top to the parent's bottom, e.g. parent height 1000 and top 700
        // give 300; the direct parent must be a ViewGroup or this cast throws.
        int totalProgressTranslateY = ((ViewGroup) target.getParent()).getHeight() - target.getTop();

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "translationY", 0, -60, totalProgressTranslateY)
        );
    }
}
