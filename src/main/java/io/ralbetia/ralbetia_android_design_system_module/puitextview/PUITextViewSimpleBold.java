/*
 * A TextView whose context is wrapped in a ContextThemeWrapper with a fixed theme resource, so its
 * attributes resolve against that theme.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

public final class PUITextViewSimpleBold extends TextView {
    public PUITextViewSimpleBold(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, 2131952027), attributeSet, 0);
    }
}
