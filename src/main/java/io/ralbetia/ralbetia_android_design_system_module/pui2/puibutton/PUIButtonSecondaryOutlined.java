/*
 * Outlined secondary button on PUIButtonBase. When it starts disabled, through its enabled flag or
 * the inherited disabled field, it gets a fixed background and a fixed text colour.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import androidx.core.content.ContextCompat;

import button.PUIButtonBase;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

public final class PUIButtonSecondaryOutlined extends PUIButtonBase {

    public PUIButtonSecondaryOutlined(Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet, 2131951945);
        if (!isEnabled() || this.disabled) {
            setBackgroundResource(2131165903);
            setTextColor(ContextCompat.getColor(this.getContext(), 2131034907));
        }
    }
}
