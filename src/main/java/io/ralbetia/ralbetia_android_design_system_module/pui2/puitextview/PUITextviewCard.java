/*
 * Text view whose look comes only from a fixed theme overlay. The context is wrapped in
 * ThemeWrapper before it reaches AppCompatTextView, so the overlay's attributes apply when the
 * view is inflated.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUITextviewCard extends AppCompatTextView {
    public PUITextviewCard(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951959), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
