package button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Base of the icon-only design-system buttons. hasCustomIcon tells whether the layout gave an
 * icon, so subclasses only set their default icon when it did not.
 */
public class Attachment extends PUIButtonBase {

    public final boolean hasCustomIcon;

    public Attachment(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, styleRes);
        hasCustomIcon = getIcon() != null;
    }

    /** The icon drawn on the button. */
    public final Drawable getDrawable() {
        return getIcon();
    }
}
