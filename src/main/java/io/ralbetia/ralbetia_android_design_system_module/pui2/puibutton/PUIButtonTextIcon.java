package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import button.PUIButtonBase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.jetbrains.annotations.Nullable;

/**
 * Custom button view with an optional start icon.
 */
public final class PUIButtonTextIcon extends PUIButtonBase {

    public Drawable startIcon;

    public PUIButtonTextIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 2131951946);
        // The disabled background needs both attributes and a disabled state; an instance built in
        // code with null attrs keeps its styled background.
        if (attrs != null && (!this.isEnabled() || this.disabled)) {
            setBackgroundResource(2131165900);
        }
    }

    /**
     * Returns the drawable associated with the start icon.
     *
     * @return The drawable associated with the start icon, or null if not set.
     */
    @Nullable
    public final Drawable getStartIcon() {
        return startIcon;
    }

    /**
     * Sets the drawable for the start icon.
     *
     * @param startIcon The drawable to be set for the start icon.
     */
    public final void setStartIcon(@Nullable Drawable startIcon) {
        // Passing null only clears the field: the icon already drawn stays, so getStartIcon can
        // return null while an icon is still shown.
        this.startIcon = startIcon;
        if (startIcon != null) {
            setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
        }
    }
}
