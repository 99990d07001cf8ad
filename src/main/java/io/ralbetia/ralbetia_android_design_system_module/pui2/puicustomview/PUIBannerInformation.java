/*
 * Builds a banner view preset for information messages. The constructor gives BannerView a fixed
 * background, an icon with a resolved icon color and a typeface resource. It then hides the close
 * image through TextRangeUtil.hide. getChildView finds each child by id once and stores it in
 * viewCache for later calls.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview;

import compat.ColorResolver;
import compat.ContextCompatHelper;

import ui.banner.BannerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.util.CommonUtilsKt;

import app.util.TextRangeUtil;

import java.util.HashMap;

public final class PUIBannerInformation extends BannerView {
    public PUIBannerInformation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attributeSet, "attributeSet");

        Drawable background = ContextCompatHelper.getDrawable(context, 2131165887);
        CommonUtilsKt.checkNotNullSimple(background);
        setBannerBackground(background);
        Drawable icon = ContextCompatHelper.getDrawable(context, 2131165733);
        CommonUtilsKt.checkNotNullSimple(icon);
        setBannerIcon(icon);
        setBannerIconColor(ColorResolver.getColor(context, 2131034961));
        setBannerTextTypeface(2131230720);

        ImageView imageView = (ImageView)getChildView(2131297065);
        CommonUtilsKt.checkNotNullExpression(imageView, "imageView_close_banner");
        TextRangeUtil.hide(imageView);
    }

    @Override
    public final View getChildView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A stored null reads the same as a missing entry, so an id that findViewById could not
        // find is searched again on every call.
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
    /**
     * Keyed by view id, and null until the first getChildView call.
     */
    public HashMap viewCache;
}
