/*
 * Plain android.widget.Button styled only through a fixed theme overlay wrapped around the
 * context. Both parameters are checked after the superclass constructor runs.
 */
package io.ralbetia.ralbetia_android_design_system_module.puibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUIButtonPickup extends Button {
    public PUIButtonPickup(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951992), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
