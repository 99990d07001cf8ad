/*
 * Title text view styled by a fixed theme overlay whose text color is chosen from one boolean
 * attribute. True picks one color resource, and false or an absent attribute picks another.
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
 *  Popup Title whose text color depends on a boolean style attribute
 */
public final class PUITextviewPopupTitle extends AppCompatTextView {
    public PUITextviewPopupTitle(Context context, AttributeSet set) {
        super(new ThemeWrapper(context, 2131951969), set, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        if (set != null) {
            // getContext returns the themed wrapper, so the attributes resolve against the
            // overlay. Without an AttributeSet no color is set here, and the theme's color stays.
            TypedArray array = this.getContext().obtainStyledAttributes(set, Styleable.popupTitleAttrs, 0, 0);
            if (array.getBoolean(0, false)) {
                this.setTextColor(ColorResolver.getColor(this.getContext(), 2131034890));
            } else {
                this.setTextColor(ColorResolver.getColor(this.getContext(), 2131034884));
            }
            // The array is recycled only after the color has been read.
            array.recycle();
        }
    }
}
