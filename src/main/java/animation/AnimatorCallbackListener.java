/*
 * Adapts a Kotlin no-argument function to an Android animator listener; only the end callback is
 * overridden, so start and repeat events keep the adapter's empty handling.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action when the animation ends.
 */
public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    public final Function0 action;

    public AnimatorCallbackListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The function's return value is discarded.
        action.invoke();
    }
}
