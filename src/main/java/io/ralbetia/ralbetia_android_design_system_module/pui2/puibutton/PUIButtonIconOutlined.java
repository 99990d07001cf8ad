/*
 * Outlined icon button on Attachment that first applies a fixed icon tint resource, then sets a
 * fixed default icon only when the inherited hasCustomIcon flag is false.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import button.Attachment;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

public final class PUIButtonIconOutlined extends Attachment {

    public PUIButtonIconOutlined(Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet, 2131951940);
        this.setIconTintResource(2131034884);
        if (!this.hasCustomIcon) {
            this.setIconResource(2131165894);
        }
    }
}
