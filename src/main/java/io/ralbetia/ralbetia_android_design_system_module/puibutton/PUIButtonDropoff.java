/*
 * Plain Button, not the AppCompat variant, whose whole look comes from a theme overlay that
 * ThemeWrapper applies to the context. The constructor adds only parameter checks.
 */
package io.ralbetia.ralbetia_android_design_system_module.puibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUIButtonDropoff extends Button {
    public PUIButtonDropoff(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951988), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
