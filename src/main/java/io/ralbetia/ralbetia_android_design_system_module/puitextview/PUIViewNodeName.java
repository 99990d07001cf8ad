/*
 * A ConstraintLayout that inflates a fixed layout into itself and exposes its name text, icon
 * image and time text through typed setters and getters. Each child is found by id through
 * getCachedView, which keeps findViewById results in a map created on first use. The time view is
 * passed to TextRangeUtil.makeGone at construction and is made visible again only when setTimeText
 * is called.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.ralbetia.ralbetia_android_design_system_module.R;

import app.util.TextRangeUtil;

import java.util.HashMap;

public final class PUIViewNodeName extends ConstraintLayout {
    /**
     * The map is keyed by boxed view id and is created on the first lookup rather than in the
     * constructor.
     */
    public HashMap viewCache;

    public PUIViewNodeName(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The layout must be inflated before any getCachedView call, since findViewById only
        // searches children already attached to this view.
        inflate(context, 2131493211, this);
        TextView textView = (TextView) getCachedView(R.id.node_name_time);
        TextRangeUtil.makeGone(textView);
    }

    public final View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null entry reads the same as a missing one, so an id that is not in the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void setIconImage(Drawable drawable) {
        ((ImageView) getCachedView(R.id.node_name_icon)).setImageDrawable(drawable);
    }

    public final void setNameText(String text) {
        TextView textView = (TextView) getCachedView(R.id.node_name_text);
        textView.setText(text);
    }

    public final void setTimeText(String text) {
        TextView textView = (TextView) getCachedView(R.id.node_name_time);
        // The value 0 is View.VISIBLE, which shows the time view again before its text is set.
        textView.setVisibility(0);
        TextView textView2 = (TextView) getCachedView(R.id.node_name_time);
        textView2.setText(text);
    }

    public final void setTextSize(float size) {
        TextView textView = (TextView) getCachedView(R.id.node_name_text);
        // The size is in the TextView default unit of scaled pixels, and only the name text
        // changes.
        textView.setTextSize(size);
    }

    public final String getNameText() {
        return ((TextView) getCachedView(R.id.node_name_text)).getText().toString();
    }

    public final Drawable getIconImage() {
        return ((ImageView) getCachedView(R.id.node_name_icon)).getDrawable();
    }

    /** The node's name (same as setNameText). */
    public final void setNodeName(String name) {
        setNameText(name);
    }

    /** The node's icon (same as setIconImage). */
    public final void setNodeIcon(Drawable drawable) {
        setIconImage(drawable);
    }
}
