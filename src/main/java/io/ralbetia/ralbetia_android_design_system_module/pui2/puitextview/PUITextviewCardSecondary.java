/*
 * Text view styled only by its own theme overlay, applied by wrapping the incoming context in
 * ThemeWrapper. The constructor adds nothing beyond the two parameter checks.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUITextviewCardSecondary extends AppCompatTextView {
    public PUITextviewCardSecondary(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951960), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
