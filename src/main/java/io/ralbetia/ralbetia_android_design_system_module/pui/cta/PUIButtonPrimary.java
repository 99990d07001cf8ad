/*
 * Builds a button on PUIButtonBase. When XML attributes are given, it reads an accessible colour
 * from the PUIButton styleable and swaps in a fixed background if the button starts disabled.
 * Without attributes, only the base constructor runs.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui.cta;

import androidx.core.content.ContextCompat;

import button.PUIButtonBase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.jetbrains.annotations.Nullable;

import styleable.PUIStyleable;

public class PUIButtonPrimary extends PUIButtonBase {

    public PUIButtonPrimary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 2131951942);

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, PUIStyleable.PUIButton, 0, 0);
            // Index 0 of the PUIButton styleable; a fixed colour resource is the fallback when it
            // is absent.
            int accessibleColor = a.getColor(0, ContextCompat.getColor(getContext(), 2131034176));
            a.recycle();

            // Either the view's enabled flag or the inherited disabled field counts as disabled.
            if (!isEnabled() || this.disabled) {
                setBackgroundResource(2131165900);
            }

            setAccessibleColor(accessibleColor);
        }
    }
}
