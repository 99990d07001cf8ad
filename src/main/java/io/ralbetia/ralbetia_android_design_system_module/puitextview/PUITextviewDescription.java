/*
 * A TextView whose context is wrapped in a ContextThemeWrapper with a fixed theme resource, so its
 * attributes resolve against that theme.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

public final class PUITextviewDescription extends TextView {
    public PUITextviewDescription(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, 2131952001), attributeSet, 0);
    }

}
