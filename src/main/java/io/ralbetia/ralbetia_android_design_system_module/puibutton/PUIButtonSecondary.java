/*
 * AppCompatButton styled only by a fixed theme overlay, applied by wrapping the context in
 * ThemeWrapper before the superclass builds the view with default style attribute 0.
 */
package io.ralbetia.ralbetia_android_design_system_module.puibutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUIButtonSecondary extends AppCompatButton {
    public PUIButtonSecondary(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951993), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
