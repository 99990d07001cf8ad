/*
 * Status tooltip that pads its container vertically in the constructor and recolours itself
 * through setStatus, which maps the Result ordinal to one of three icon and colour pairs. Ordinals
 * 0 and 1 each have their own pair, and any other ordinal takes the default pair. Views are found
 * through findCachedViewById, which memoises findViewById per id in a map made on first use.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui.tooltip.neutral;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import tooltip.StatusToolTip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.ralbetia.ralbetia_android_design_system_module.R;

import org.jetbrains.annotations.NotNull;

import result.Result;

import java.util.HashMap;

/**
 * Custom tooltip widget that extends StatusToolTip.
 * It provides a tooltip with an icon and a status message.
 */
public final class PUIToolTipInfoStatus extends StatusToolTip {

    public HashMap viewCache;

    public PUIToolTipInfoStatus(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        // After the base setup, the container found through findCachedViewById gets 10 px of
        // padding above and below, with 0 on the left and right.
        super(context, attributeSet);
        ((LinearLayout)this.findCachedViewById(R.id.container)).setPadding(0, 10, 0, 10);
    }

    @Override
    public final View findCachedViewById(int id) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        // Null results are cached as null too, so ids that are not found are looked up again each
        // time.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    /**
     * Tints the icon and the text according to the given status.
     */
    public final void setStatus(@NotNull Result infoStatus) {
        Drawable icon;
        // Each branch tints a mutated wrapper of its icon and gives the text the same colour, so
        // icon and text always match.
        switch (infoStatus.ordinal()) {
            case 0:
                icon = ContextCompat.getDrawable(this.getContext(), 2131165799);
                DrawableCompat.setTint(DrawableCompat.wrap(icon).mutate(), ContextCompat.getColor(this.getContext(), 2131034946));

                super.setToolTipIcon(icon);
                super.setTextColor(ContextCompat.getColor(this.getContext(), 2131034946));
                break;
            case 1:
                icon = ContextCompat.getDrawable(this.getContext(), 2131165704);
                DrawableCompat.setTint(DrawableCompat.wrap(icon).mutate(), ContextCompat.getColor(this.getContext(), 2131034941));

                super.setToolTipIcon(icon);
                super.setTextColor(ContextCompat.getColor(this.getContext(), 2131034941));
                break;
            default:
                icon = ContextCompat.getDrawable(this.getContext(), 2131165733);
                DrawableCompat.setTint(DrawableCompat.wrap(icon).mutate(), ContextCompat.getColor(this.getContext(), 2131034947));

                super.setToolTipIcon(icon);
                super.setTextColor(ContextCompat.getColor(this.getContext(), 2131034947));
        }
    }
}
