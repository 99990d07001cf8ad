/*
 * A TextView themed through a fixed ContextThemeWrapper whose constructor passes one fixed color
 * resource to setAccessibleColor. That method switches the text to
 * AndroidUtils.contrastingColor(color) only when the color equals one of four color resources
 * resolved in the current context. Any other color leaves the themed text color in place.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import app.ui.style.AndroidUtils;

public final class PUITextviewRoundButton extends TextView {

    public PUITextviewRoundButton(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, 2131952013), attributeSet, 0);

        setAccessibleColor(ContextCompat.getColor(getContext(), 2131034176));
    }

    /**
     * The check compares resolved color ints rather than resource ids, so any resource that
     * resolves to the same value also matches.
     */
    private final void setAccessibleColor(int color) {
        if (color == ContextCompat.getColor(getContext(), 2131034175) || color == ContextCompat.getColor(getContext(), 2131034176) || color == ContextCompat.getColor(getContext(), 2131034178) || color == ContextCompat.getColor(getContext(), 2131034177)) {
            setTextColor(AndroidUtils.contrastingColor(color));
        }
    }


}
