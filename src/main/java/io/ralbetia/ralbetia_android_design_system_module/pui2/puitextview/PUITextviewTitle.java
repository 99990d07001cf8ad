/*
 * Title text view whose styling comes only from the theme overlay passed to AppCompatTextView
 * through ThemeWrapper.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUITextviewTitle extends AppCompatTextView {
    public PUITextviewTitle(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951972), attributeSet, 0);
        // Java runs the superclass constructor first, so these checks happen after the view
        // exists.
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
