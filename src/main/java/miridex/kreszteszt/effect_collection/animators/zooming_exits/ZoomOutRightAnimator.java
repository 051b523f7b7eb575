/*
 * Exit animation that shrinks the target while nudging it 42 px left, then slides it right by
 * roughly the parent's width and fades it out.
 */
package miridex.kreszteszt.effect_collection.animators.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;

public class ZoomOutRightAnimator extends BaseAnimator {

    @Override
    protected void prepare(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // Built from the parent's own width and left offset, not from the target's position, e.g.
        // width 1080 and left 0 give a final shift of 1080 px.
        int totalProgressTranslateX = parent.getWidth() - parent.getLeft();

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "translationX", 0, -42, totalProgressTranslateX)
        );
    }
}
