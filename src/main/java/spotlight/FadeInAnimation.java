package spotlight;

import android.view.animation.AlphaAnimation;

/** Alpha animation for showing a spotlight. */
public final class FadeInAnimation extends AlphaAnimation {
    public FadeInAnimation(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
    }
}
