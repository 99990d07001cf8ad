package spotlight;

import android.view.animation.AlphaAnimation;

/** Alpha animation for hiding a spotlight. */
public final class FadeOutAnimation extends AlphaAnimation {
    public FadeOutAnimation(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
    }
}
