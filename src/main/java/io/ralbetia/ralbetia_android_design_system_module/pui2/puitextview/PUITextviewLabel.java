/*
 * Label text view with no behaviour of its own. Its appearance comes from the theme overlay that
 * ThemeWrapper puts around the context before AppCompatTextView builds the view.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUITextviewLabel extends AppCompatTextView {
    public PUITextviewLabel(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951964), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
