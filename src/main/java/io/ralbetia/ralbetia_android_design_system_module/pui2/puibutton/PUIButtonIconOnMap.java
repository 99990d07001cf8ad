/*
 * Icon button on Attachment that passes a fixed integer to the base constructor and sets a fixed
 * default icon only when the inherited hasCustomIcon flag is false.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import button.Attachment;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

public final class PUIButtonIconOnMap extends Attachment {

    public PUIButtonIconOnMap(Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet, 2131951939);
        if (!this.hasCustomIcon) {
            this.setIconResource(2131165891);
        }
    }
}
