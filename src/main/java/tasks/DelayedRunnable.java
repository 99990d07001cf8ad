/*
 * Runs on a posted callback to attach a spotlight to its parent group. It first adds the popover
 * to the parent, full size. Next it adds an overlay drawn from the popover's presenter, then
 * content built from a layout resource or a plain text layout. Then it sets the touch handler and
 * starts a RevealAction.
 */
package tasks;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.View;

import app.popover.RevealAction;
import app.popover.SpotlightView;
import app.popover.TextBinder;

import io.ralbetia.padamvx.R;

import spotlight.SpotlightOptions;
import spotlight.SpotlightOverlay;

/**
 * Posted tasks of the spotlights. Kind 2 shows the spotlight: it goes over the window with its
 * dimmed overlay and its content (the options' layout, or the text), takes touches, and is
 * revealed once laid out.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final SpotlightView popover;

    public DelayedRunnable(int kind, SpotlightView popover) {
        this.kind = kind;
        this.popover = popover;
    }

    @Override
    public final void run() {
        SpotlightView popover = this.popover;
        ViewGroup parent = popover.parentGroup;
        // Without a parent group there is nowhere to attach. A popover that already has a parent
        // was attached before, and adding it again would throw IllegalStateException, so the task
        // returns early.
        if (parent == null || popover.getParent() != null) {
            return;
        }
        SpotlightOptions options = popover.options;
        parent.addView(popover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay is added before the content, so the content views added next are drawn above
        // it.
        popover.addView(new SpotlightOverlay(popover.getContext(), popover.presenter),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A resource id of 0 means no custom layout was given; the else branch then builds a
        // text-only layout.
        if (options.layoutResId != 0) {
            // Inflated with attachToRoot false so the popover supplies layout params, then added
            // explicitly; the layout listener is called after that, with the content already
            // attached.
            View content = LayoutInflater.from(popover.getContext()).inflate(options.layoutResId, popover, false);
            popover.addView(content);
            if (options.layoutListener != null) {
                options.layoutListener.onLayout(content);
            }
        } else {
            RelativeLayout content = new RelativeLayout(popover.getContext());
            TextView text = new TextView(popover.getContext());
            text.setId(R.id.popover_text);
            content.addView(text, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popover.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // TextBinder receives the content holding the text view with the popover_text id.
            new TextBinder(popover).bind(content);
        }
        // The handler is set after all children are added, so touches are handled only once the
        // content exists.
        popover.setOnTouchListener(popover.touchHandler);
        new RevealAction(popover, 4).invoke();
    }
}
