/*
 * Builds a banner view preset for alerts. The constructor gives BannerView a fixed background, a
 * fixed icon and a text size of 16, then finds the close image and makes it invisible.
 * getChildView resolves child views by id and keeps them in viewCache, so a repeated lookup of a
 * found view skips findViewById.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview;

import ui.banner.BannerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import compat.ContextCompatHelper;

import app.util.CommonUtilsKt;

import java.util.HashMap;

public final class PUIBannerAlert extends BannerView {
    public PUIBannerAlert(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");

        // Each drawable comes from a fixed resource and goes through checkNotNullSimple before it
        // reaches its BannerView setter.
        Drawable background = ContextCompatHelper.getDrawable(context, 2131165889);
        CommonUtilsKt.checkNotNullSimple(background);
        setBannerBackground(background);
        Drawable icon = ContextCompatHelper.getDrawable(context, 2131165704);
        CommonUtilsKt.checkNotNullSimple(icon);
        setBannerIcon(icon);
        setBannerTextSize(16f);

        ImageView imageView = (ImageView)getChildView(2131297065);
        CommonUtilsKt.checkNotNullExpression(imageView, "imageView_close_banner");
        // INVISIBLE hides the close image but keeps its layout space.
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final View getChildView(int i) {
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
    public HashMap viewCache;

    /** Same as setBannerText. */
    public final void setMessage(String text) {
        setBannerText(text);
    }
}
