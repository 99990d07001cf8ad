/*
 * Dims a banner while it is pressed and restores its alpha when the touch ends or is cancelled,
 * running an optional callback only on release.
 */
package ui.banner;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import app.util.CommonUtilsKt;
import io.ralbetia.padamvx.R;

public final class BannerTouchListener implements View.OnTouchListener {

    public final BannerView banner;
    /**
     * May be null, in which case a release only restores the alpha.
     */
    public final Function0 callback;

    public BannerTouchListener(BannerView banner, Function0 callback) {
        this.banner = banner;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CommonUtilsKt.checkNotNullExpression(motionEvent, "motionEvent");
        int action = motionEvent.getAction();
        // Both ACTION_UP and ACTION_CANCEL restore the alpha; only ACTION_UP runs the callback.
        if (action == MotionEvent.ACTION_DOWN) {
            TypedValue typedValue = new TypedValue();
            // The alpha is read from a dimension resource as a float, resolving references first.
            this.banner.getResources().getValue(R.dimen.banner_alpha_lighten, typedValue, true);
            this.banner.setAlpha(typedValue.getFloat());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.banner.getClass();
            Function0 actionCallback = this.callback;
            if (action == MotionEvent.ACTION_UP && actionCallback != null) {
                actionCallback.invoke();
            }
            TypedValue typedValue2 = new TypedValue();
            this.banner.getResources().getValue(R.dimen.banner_alpha_normal, typedValue2, true);
            this.banner.setAlpha(typedValue2.getFloat());
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
