package miridex.kreszteszt.effect_collection;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import miridex.kreszteszt.effect_collection.animators.BaseAnimator;
import miridex.kreszteszt.effect_collection.animators.Techniques;

/**
 * A reusable effect: a technique and a duration, played on any view.
 */
public class FromCuteCollectionEffect {

    private Techniques technique;
    private long duration;

    public FromCuteCollectionEffect setTechnique(Techniques technique) {
        this.technique = technique;
        return this;
    }

    public FromCuteCollectionEffect setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * The listener, when not null, hears the start and the end of this play.
     */
    public void applyToView(View view, AnimatorListenerAdapter listener) {
        BaseAnimator animator = technique.getAnimator();
        if (listener != null) {
            animator.getAnimatorAgent().addListener(listener);
        }
        animator.animate(view, duration);
    }
}
