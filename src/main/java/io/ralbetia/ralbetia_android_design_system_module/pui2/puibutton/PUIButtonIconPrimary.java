/*
 * Primary icon button on Attachment that sets a fixed tint, a default icon unless hasCustomIcon is
 * set, and a fixed accessible colour. It adds helpers to retint the icon, fade the background and
 * swap the icon.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import androidx.core.content.ContextCompat;

import button.Attachment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

public final class PUIButtonIconPrimary extends Attachment {

    public PUIButtonIconPrimary(Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet, 2131951941);
        this.setIconTintResource(2131034910);
        if (!this.hasCustomIcon) {
            this.setIconResource(2131165897);
        }
        setAccessibleColor(ContextCompat.getColor(getContext(), 2131034176));
    }

    /**
     * tintResId is a colour resource id, resolved through ContextCompat.getColor before tinting.
     */
    public final void setIconTint(int tintResId) {
        Drawable drawable = getDrawable();
        drawable.setTint(ContextCompat.getColor(this.getContext(), tintResId));
    }

    public final void setBackgroundAlpha(float alpha) {
        Drawable backgroundDrawable = this.getBackground();
        // alpha runs from 0 to 1 and is scaled to 0..255 with truncation; for example, 0.5 gives
        // 127.
        backgroundDrawable.setAlpha((int)(255 * alpha / 1));
    }

    /** Shows drawable as the button's icon. */
    public final void setImageDrawable(Drawable drawable) {
        setIcon(drawable);
    }
}
