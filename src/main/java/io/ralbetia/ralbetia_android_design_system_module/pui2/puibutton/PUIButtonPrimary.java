/*
 * Button on PUIButtonBase that reads an accessible colour from index 0 of the PUIButton styleable
 * and applies a fixed background when it starts disabled. Both steps run only when XML attributes
 * are supplied; otherwise the base constructor alone shapes the button.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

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
            // Falls back to a fixed colour resource when the attribute is absent.
            int accessibleColor = a.getColor(0, ContextCompat.getColor(getContext(), 2131034176));
            a.recycle();

            // Disabled means either the view is not enabled or the inherited disabled field is
            // set.
            if (!isEnabled() || this.disabled) {
                setBackgroundResource(2131165900);
            }

            setAccessibleColor(accessibleColor);
        }
    }
}
