/*
 * Secondary button on PUIButtonBase that swaps in a fixed background when it starts disabled and
 * sets a fixed accessible colour whether or not it is disabled.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import androidx.core.content.ContextCompat;

import button.PUIButtonBase;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

public final class PUIButtonSecondary extends PUIButtonBase {

    public PUIButtonSecondary(Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet, 2131951944);
        if (!isEnabled() || this.disabled) {
            setBackgroundResource(2131165900);
        }
        setAccessibleColor(ContextCompat.getColor(getContext(), 2131034176));
    }
}
