/*
 * Text view styled by a fixed theme overlay that adds one extra bit to its paint flags once the
 * superclass has set them up.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

/**
 *  PageLink is underlined
 */
public final class PUITextviewPageLink extends AppCompatTextView {
    public PUITextviewPageLink(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951967), attributeSet, 0);

        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
        // The OR keeps every flag already set by the style and the superclass and adds bit 8 on
        // top.
        this.setPaintFlags(this.getPaintFlags() | 8);
    }
}
