/*
 * AppCompatButton whose appearance comes entirely from its own theme overlay in ThemeWrapper. The
 * constructor does nothing else beyond checking that the context and attributes are non-null.
 */
package io.ralbetia.ralbetia_android_design_system_module.puibutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUIButtonSecondarySmall extends AppCompatButton {
    public PUIButtonSecondarySmall(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951994), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
