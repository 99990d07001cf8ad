/*
 * Information tooltip that, at construction, tints a fixed icon and sets it with a fixed
 * background and a text colour, with icon and text sharing one colour resource. findCachedViewById
 * memoises findViewById results per view id in a map created on first use.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.information;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import tooltip.StatusToolTip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class PUIToolTipInformation extends StatusToolTip {

    public HashMap viewCache;

    public PUIToolTipInformation(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);

        Drawable icon = ContextCompat.getDrawable(context, 2131166104);
        // Tints a mutated wrapper so other users of the same drawable resource keep their colour.
        DrawableCompat.setTint(DrawableCompat.wrap(icon).mutate(),
                ContextCompat.getColor(context, 2131034943));

        setToolTipBackground(ContextCompat.getDrawable(context, 2131166100));
        setToolTipIcon(icon);        setTextColor(ContextCompat.getColor(context, 2131034943));
    }

    @Override
    public final View findCachedViewById(int id) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        // A failed lookup is stored as null, so a missing id is searched again on every call.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }
}
