package miridex.kreszteszt.effect_collection.animators;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * One animation technique. Subclasses fill the agent with the target's animators in prepare.
 */
public abstract class BaseAnimator {

    private final AnimatorSet animatorAgent = new AnimatorSet();

    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return animatorAgent;
    }

    public void animate(View target, long duration) {
        prepare(target);
        animatorAgent.setDuration(duration);
        animatorAgent.start();
    }
}
