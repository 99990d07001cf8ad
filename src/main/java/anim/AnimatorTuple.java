package anim;

import android.animation.ValueAnimator;

/** An animator and the view-state specs it runs for. */
public final class AnimatorTuple {
    public final int[] specs;
    public final ValueAnimator animator;

    public AnimatorTuple(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
