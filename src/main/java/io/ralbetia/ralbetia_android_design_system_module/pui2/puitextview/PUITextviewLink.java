/*
 * Text view styled by a fixed theme overlay that also installs a TouchHandler as its touch
 * listener. The handler is built from a constant and this view, so touches on the view go through
 * that handler.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TouchHandler;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

public final class PUITextviewLink extends AppCompatTextView {
    public PUITextviewLink(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951965), attributeSet, 0);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");
        this.setOnTouchListener(new TouchHandler(8, this));
    }
}
