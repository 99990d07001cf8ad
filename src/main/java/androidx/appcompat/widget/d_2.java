package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core2.AppHelper;

/**
 * Animator listener of the app, selected by kind. 6: shared by a kind-6 AppHelper's animators;
 * when one ends while it is the running animator (AppHelper.third), the running slot is cleared.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public d_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (kind == 6 && ((AppHelper) owner).third == animator) {
            ((AppHelper) owner).third = null;
        }
    }
}
