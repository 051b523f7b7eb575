/*
 * Maps each named animation technique to the BaseAnimator subclass that plays it, and builds a
 * fresh instance of that subclass on request. A caller picks a constant, calls getAnimator, adds
 * any listener to the returned animator's agent and then plays it on a view. The enum holds
 * classes rather than animator objects, so no animator state is kept between plays.
 */
package miridex.kreszteszt.effect_collection.animators;

import miridex.kreszteszt.effect_collection.animators.attention.MoveYAnimator;
import miridex.kreszteszt.effect_collection.animators.attention.ReversedPulseAnimator;
import miridex.kreszteszt.effect_collection.animators.attention.TadaAnimator;
import miridex.kreszteszt.effect_collection.animators.flippers.FlipInYNoAlphaAnimator;
import miridex.kreszteszt.effect_collection.animators.flippers.FlipOutYNoAlphaAnimator;
import miridex.kreszteszt.effect_collection.animators.sliders.SlideInDownAnimator;
import miridex.kreszteszt.effect_collection.animators.sliders.SlideOutDownAnimator;
import miridex.kreszteszt.effect_collection.animators.zooming_entrances.ZoomInDownAnimator;
import miridex.kreszteszt.effect_collection.animators.zooming_exits.ZoomOutAnimator;
import miridex.kreszteszt.effect_collection.animators.zooming_exits.ZoomOutDownAnimator;
import miridex.kreszteszt.effect_collection.animators.zooming_exits.ZoomOutLeftAnimator;
import miridex.kreszteszt.effect_collection.animators.zooming_exits.ZoomOutRightAnimator;
import miridex.kreszteszt.effect_collection.animators.zooming_exits.ZoomOutUpAnimator;

public enum Techniques {
    MoveY(MoveYAnimator.class),
    ReversedPulse(ReversedPulseAnimator.class),
    Tada(TadaAnimator.class),
    FlipInYNoAlpha(FlipInYNoAlphaAnimator.class),
    FlipOutYNoAlpha(FlipOutYNoAlphaAnimator.class),
    SlideInDown(SlideInDownAnimator.class),
    SlideOutDown(SlideOutDownAnimator.class),
    ZoomInDown(ZoomInDownAnimator.class),
    ZoomOut(ZoomOutAnimator.class),
    ZoomOutDown(ZoomOutDownAnimator.class),
    ZoomOutLeft(ZoomOutLeftAnimator.class),
    ZoomOutRight(ZoomOutRightAnimator.class),
    ZoomOutUp(ZoomOutUpAnimator.class);

    /**
     * Holding the class rather than an instance lets each getAnimator call build a new animator;
     * the class needs a no-argument constructor that reflection can reach.
     */
    private final Class<? extends BaseAnimator> animatorClass;

    Techniques(Class<? extends BaseAnimator> animatorClass) {
        this.animatorClass = animatorClass;
    }

    /**
     * A new animator on every call, so effects playing at once do not share one.
     */
    public BaseAnimator getAnimator() {
        try {
            // Reflection runs the subclass's no-argument constructor; a class without one, or with
            // one that is not accessible, fails here.
            return animatorClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Both checked reflection failures are rethrown unchecked, so callers need no try
            // block and a badly set up constant fails on its first use.
            throw new IllegalStateException(e);
        }
    }
}
