package button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the design-system buttons: a MaterialButton themed with the given PUI style. A button
 * can look disabled while it stays enabled and clickable.
 */
public class PUIButtonBase extends MaterialButton {

    /** Looks disabled (drawables drawn without the enabled state) but still takes clicks. */
    public boolean disabled;

    public PUIButtonBase(Context context, AttributeSet attrs, int styleRes) {
        super(new ContextThemeWrapper(context, styleRes), attrs);
    }

    public final void setIsDisableButClickable(boolean disabled) {
        this.disabled = disabled;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace);
        if (!disabled) {
            return state;
        }
        int[] shown = new int[state.length];
        int n = 0;
        for (int s : state) {
            if (s != android.R.attr.state_enabled) {
                shown[n++] = s;
            }
        }
        return shown;
    }

    /**
     * Gives the text the colour (black or white) that contrasts best with the given palette
     * colour; other colours leave the text colour as it is.
     */
    public final void setAccessibleColor(int color) {
        Context context = getContext();
        if (color == ContextCompat.getColor(context, 2131034175) || color == ContextCompat.getColor(context, 2131034176)
                || color == ContextCompat.getColor(context, 2131034178) || color == ContextCompat.getColor(context, 2131034177)) {
            // The text takes black or white, whichever contrasts more (white on a tie).
            boolean black = ColorUtils.calculateContrast(Color.BLACK, color) > ColorUtils.calculateContrast(Color.WHITE, color);
            setTextColor(black ? Color.BLACK : Color.WHITE);
        }
    }
}
