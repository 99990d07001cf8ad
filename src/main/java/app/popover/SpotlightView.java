/*
 * Shows one spotlight as a frame layout. The constructor builds a display, a presenter holding a
 * preference store, and a touch handler around the given options and state. It then fills in
 * defaults for color, gravity and style that were left unset. The presenter supplies the focus
 * geometry read by the getters, and the options object carries the queue listener set by
 * SpotlightQueueRunner. dismiss removes the view from its parent group, if one is set, and hands
 * control back to the runner.
 */
package app.popover;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import compat.ColorResolver;

import app.util.CommonUtilsKt;

import spotlight.FadeInAnimation;
import spotlight.FadeOutAnimation;
import spotlight.PreferenceStore;
import spotlight.SpotlightDisplay;
import spotlight.SpotlightOptions;
import spotlight.SpotlightPresenter;
import spotlight.SpotlightState;
import spotlight.SpotlightTouchHandler;

import queue.QueueListener;

public final class SpotlightView extends FrameLayout {
    public final Activity activity;
    /**
     * Always 400 milliseconds, the same duration given to both fade animations in the constructor.
     */
    public final int animationDuration;
    /**
     * Together with defaultCenterY, half the display width and height, taken from the display
     * metrics at construction.
     */
    public int defaultCenterX;
    public int defaultCenterY;
    public final SpotlightState listener;
    /**
     * Group the view sits in; dismiss removes the view from it only when this is non-null.
     */
    public ViewGroup parentGroup;
    /**
     * Replaced in the constructor by the options passed in; getQueueListener and setQueueListener
     * read and write this object.
     */
    public SpotlightOptions options = new SpotlightOptions();
    public final SpotlightPresenter presenter;
    public final SpotlightTouchHandler touchHandler;

    /**
     * The same options object is handed to the presenter, and the given state is shared with the
     * touch handler.
     */
    public SpotlightView(Activity activity2, SpotlightOptions spotlightOptions, SpotlightState spotlightState) {
        super(activity2, null, 0);
        CommonUtilsKt.checkNotNullParameter(activity2, "context");
        Animation fadeIn = new FadeInAnimation(0.0f, 1.0f);
        fadeIn.setFillAfter(true);
        fadeIn.setDuration(400);
        Animation fadeOut = new FadeOutAnimation(1.0f, 0.0f);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(400);
        this.animationDuration = 400;
        this.options = spotlightOptions;
        this.activity = activity2;
        this.listener = spotlightState;
        SpotlightDisplay spotlightDisplay = new SpotlightDisplay(activity2, this);
        this.presenter = new SpotlightPresenter(new PreferenceStore(activity2), spotlightDisplay, spotlightOptions);
        this.touchHandler = new SpotlightTouchHandler(spotlightState, spotlightDisplay);
        SpotlightOptions spotlightOptions2 = this.presenter.options;
        int i = spotlightOptions2.color;
        SpotlightDisplay spotlightDisplay2 = this.presenter.display;
        // A color of 0 counts as unset and is replaced by a color resolved through the display's
        // context.
        spotlightOptions2.color = i == 0 ? ColorResolver.resolveColor(spotlightDisplay2.context, 2131034250) : i;
        int i2 = spotlightOptions2.gravity;
        // Any negative gravity falls back to 17; zero and positive values are kept.
        spotlightOptions2.gravity = i2 < 0 ? 17 : i2;
        int i3 = spotlightOptions2.style;
        // A style of 0 counts as unset and falls back to a fixed style resource.
        spotlightOptions2.style = i3 == 0 ? 2131951911 : i3;
        DisplayMetrics displayMetrics = spotlightDisplay2.metrics;
        // Integer division, so an odd size rounds down: a width of 1081 pixels gives a center x of
        // 540.
        this.defaultCenterX = displayMetrics.widthPixels / 2;
        this.defaultCenterY = displayMetrics.heightPixels / 2;
    }

    /**
     * Static accessor that goes through the uninitialized-property helper when activity is null
     * instead of returning it.
     */
    public static final Activity getActivity(SpotlightView spotlightView) {
        Activity activity2 = spotlightView.activity;
        if (activity2 != null) {
            return activity2;
        }
        CommonUtilsKt.throwUninitializedProperty("activity");
        throw null;
    }

    /**
     * The view leaves its parent group before the runner is told, so the next spotlight starts
     * only after this one has been removed.
     */
    public final void dismiss() {
        ViewGroup viewGroup = this.parentGroup;
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
        // With no listener set, the view is just removed and nothing further is shown.
        QueueListener queueListener = getQueueListener();
        if (queueListener != null) {
            ((SpotlightQueueRunner) queueListener).processNext();
        }
    }

    /**
     * The listener is stored in the options object, not in a field of this view.
     */
    public final QueueListener getQueueListener() {
        return this.options.queueListener;
    }

    public final void setQueueListener(QueueListener queueListener) {
        this.options.queueListener = queueListener;
    }

    /**
     * These focus getters read the presenter's fields on each call, so they reflect the
     * presenter's values at call time.
     */
    public final int getFocusCenterX() {
        SpotlightPresenter spotlightPresenter = this.presenter;
        if (spotlightPresenter != null) {
            return spotlightPresenter.focusCenterX;
        }
        CommonUtilsKt.throwUninitializedProperty("presenter");
        throw null;
    }

    public final int getFocusCenterY() {
        SpotlightPresenter spotlightPresenter = this.presenter;
        if (spotlightPresenter != null) {
            return spotlightPresenter.focusCenterY;
        }
        CommonUtilsKt.throwUninitializedProperty("presenter");
        throw null;
    }

    public final int getFocusWidth() {
        SpotlightPresenter spotlightPresenter = this.presenter;
        if (spotlightPresenter != null) {
            return spotlightPresenter.focusWidth;
        }
        CommonUtilsKt.throwUninitializedProperty("presenter");
        throw null;
    }

    public final int getFocusHeight() {
        SpotlightPresenter spotlightPresenter = this.presenter;
        if (spotlightPresenter != null) {
            return spotlightPresenter.focusHeight;
        }
        CommonUtilsKt.throwUninitializedProperty("presenter");
        throw null;
    }

    public final FocusShape getFocusShape() {
        SpotlightPresenter spotlightPresenter = this.presenter;
        if (spotlightPresenter != null) {
            return spotlightPresenter.focusShape;
        }
        CommonUtilsKt.throwUninitializedProperty("presenter");
        throw null;
    }
}
