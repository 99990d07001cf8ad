/*
 * Outlined primary button on PUIButtonBase. If it starts disabled, through its enabled flag or the
 * inherited disabled field, it gets a fixed background and a fixed text colour; otherwise it keeps
 * the base appearance.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import androidx.core.content.ContextCompat;

import button.PUIButtonBase;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

public final class PUIButtonPrimaryOutlined extends PUIButtonBase {

    public PUIButtonPrimaryOutlined(Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet, 2131951943);
        if (!isEnabled() || this.disabled) {
            setBackgroundResource(2131165903);
            setTextColor(ContextCompat.getColor(this.getContext(), 2131034907));
        }
    }
}
