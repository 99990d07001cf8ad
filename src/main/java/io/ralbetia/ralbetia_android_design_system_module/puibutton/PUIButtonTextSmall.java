/*
 * AppCompatButton styled only by a fixed theme overlay wrapped around the context. The null checks
 * on both parameters run after super, as Java requires.
 */
package io.ralbetia.ralbetia_android_design_system_module.puibutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUIButtonTextSmall extends AppCompatButton {
    public PUIButtonTextSmall(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951997), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
