package spotlight;

import android.view.MotionEvent;
import android.view.View;

import app.popover.SpotlightView;

/**
 * Touches on a shown spotlight: a tap outside the focus closes it unless keepOpen; a tap on the
 * focus passes through when the spotlight is clickable; other taps are kept from the screen below
 * when blockTouches.
 */
public final class SpotlightTouchHandler implements View.OnTouchListener {
    public final SpotlightState state;
    public final SpotlightDisplay display;

    public SpotlightTouchHandler(SpotlightState state, SpotlightDisplay display) {
        this.state = state;
        this.display = display;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SpotlightView spotlightView = (SpotlightView) display.view;
        SpotlightOptions options = spotlightView.options;
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return options.blockTouches;
        }
        boolean inFocus = spotlightView.presenter.isInFocus(event.getX(), event.getY());
        if (inFocus && options.clickable) {
            spotlightView.dismiss();
            return false;
        }
        if (!options.keepOpen) {
            spotlightView.dismiss();
        }
        return options.blockTouches;
    }
}
