/*
 * A TextView themed through a fixed ContextThemeWrapper whose clicks go to a ClickRouter built
 * with the constant 10 and this view.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import app.runtime.ClickRouter;

public final class PUITextviewSelectable extends TextView {

    public PUITextviewSelectable(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, 2131952039), attributeSet, 0);

        setOnClickListener(new ClickRouter(10, this));
    }
}
