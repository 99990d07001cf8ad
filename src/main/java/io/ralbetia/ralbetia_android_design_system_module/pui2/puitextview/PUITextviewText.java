/*
 * Text view styled by a fixed theme overlay that overrides its text color only when the first
 * boolean in textAttrs is true.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import res.Styleable;

import compat.ColorResolver;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

/**
 *  Text whose color changes when a boolean style attribute is set
 */
public final class PUITextviewText extends AppCompatTextView {
    public PUITextviewText(Context context, AttributeSet set) {
        super(new ThemeWrapper(context, 2131951971), set, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        if (set != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(set, Styleable.textAttrs, 0, 0);
            // The default of false keeps the theme color. Leaving the attribute out, or passing no
            // AttributeSet, changes nothing.
            if (array.getBoolean(0, false)) {
                this.setTextColor(ColorResolver.getColor(this.getContext(), 2131034907));
            }
            array.recycle();
        }
    }
}
