package tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.ralbetia.padamvx.R;

/**
 * A tooltip box: an icon and a message on a background (R.layout.pui_tooltip). Subclasses give
 * the look and how children are found.
 */
public abstract class StatusToolTip extends FrameLayout {

    public StatusToolTip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.pui_tooltip, this);
    }

    public abstract View findCachedViewById(int id);

    public final void setToolTipBackground(Drawable background) {
        findCachedViewById(R.id.container).setBackground(background);
    }

    public final void setToolTipIcon(Drawable icon) {
        ((ImageView) findCachedViewById(R.id.tooltip_icon)).setImageDrawable(icon);
    }

    public final void setTextColor(int color) {
        ((TextView) findCachedViewById(R.id.tooltip_text)).setTextColor(color);
    }

    public final void setText(String text) {
        ((TextView) findCachedViewById(R.id.tooltip_text)).setText(text);
    }

    public final void setMessage(String message) {
        setText(message);
    }

    /** Sets the message and makes the tooltip visible. */
    public final void showMessage(String message) {
        setText(message);
        setVisibility(View.VISIBLE);
    }
}
