/*
 * Abstract banner layout that inflates its content into itself and offers setters for the message
 * text, background, icon, text size, typeface and a press action. Every child is reached by
 * resource id through getChildView, which subclasses supply, and each setter casts the result to
 * the view type it needs. The constructor routes clicks on the close image to a ClickRouter built
 * with 9 and this view. setBannerIconColor tints the drawable the icon already holds, so a later
 * setBannerIcon discards that tint.
 */
package ui.banner;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.runtime.ClickRouter;

import app.util.CommonUtilsKt;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewPopupTitle;

import app.font.FontLoader;

import drawable.DrawableTint;

import checks.Checks;

import io.ralbetia.padamvx.R;

import kotlin.jvm.functions.Function0;
public abstract class BannerView extends ConstraintLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(attrs, "attributeSet");
        // Attaching the inflated layout to this view makes the child ids used below available
        // right away.
        inflate(context, R.layout.banner, this);
        ((ImageView) getChildView(R.id.imageView_banner_close)).setOnClickListener(new ClickRouter(9, this));
    }

    public final void setBannerText(String text) {
        CommonUtilsKt.checkNotNullParameter(text, "text");
        PUITextviewPopupTitle puiTextviewPopupTitle_banner_message = (PUITextviewPopupTitle) getChildView(R.id.tv_banner_message);
        CommonUtilsKt.checkNotNullExpression(puiTextviewPopupTitle_banner_message, "tv_banner_message");
        puiTextviewPopupTitle_banner_message.setText(text);
    }

    public final void setBannerBackground(Drawable drawable) {
        CommonUtilsKt.checkNotNullParameter(drawable, "drawable");
        ConstraintLayout constraintLayout_banner = (ConstraintLayout) getChildView(R.id.content);
        CommonUtilsKt.checkNotNullExpression(constraintLayout_banner, "content");
        constraintLayout_banner.setBackground(drawable);
    }

    /**
     * Replaces the content container's background with a flat color, overriding any drawable from
     * setBannerBackground.
     */
    public final void setBannerBackgroundColor(int i) {
        ((ConstraintLayout) getChildView(R.id.content)).setBackgroundColor(i);
    }

    public final void setBannerIcon(Drawable drawable) {
        CommonUtilsKt.checkNotNullParameter(drawable, "drawable");
        ((ImageView) getChildView(R.id.imageView_banner_icon)).setImageDrawable(drawable);
    }

    public final void setBannerIconColor(int i) {
        CommonUtilsKt.checkNotNullExpression(getContext(), "context");
        ImageView imageView_banner_icon = (ImageView) getChildView(R.id.imageView_banner_icon);
        CommonUtilsKt.checkNotNullExpression(imageView_banner_icon, "imageView_banner_icon");
        Drawable drawable = imageView_banner_icon.getDrawable();
        CommonUtilsKt.checkNotNullExpression(drawable, "imageView_banner_icon.drawable");
        // mutate() gives the drawable its own state, so the tint is not applied to other drawables
        // that share the original's state.
        Drawable wrapped = Checks.wrap(drawable).mutate();
        CommonUtilsKt.checkNotNullExpression(wrapped, "wrapped.mutate()");
        DrawableTint.setTint(wrapped, i);
        ((ImageView) getChildView(R.id.imageView_banner_icon)).setImageDrawable(wrapped);
    }

    public final void setBannerTextSize(float f) {
        ConstraintLayout constraintLayout_banner = (ConstraintLayout) getChildView(R.id.content);
        CommonUtilsKt.checkNotNullExpression(constraintLayout_banner, "content");
        // Unlike setBannerText, the message view is found with findViewById inside the content
        // container rather than through getChildView.
        PUITextviewPopupTitle puiTextviewPopupTitle_banner_message = (PUITextviewPopupTitle) constraintLayout_banner.findViewById(R.id.tv_banner_message);
        CommonUtilsKt.checkNotNullExpression(puiTextviewPopupTitle_banner_message, "content.tv_banner_message");
        puiTextviewPopupTitle_banner_message.setTextSize(f);
    }

    public final void setBannerTextTypeface(int i) {
        Typeface typeface = FontLoader.getFont(getContext(), i);
        ConstraintLayout constraintLayout_banner = (ConstraintLayout) getChildView(R.id.content);
        CommonUtilsKt.checkNotNullExpression(constraintLayout_banner, "content");
        PUITextviewPopupTitle puiTextviewPopupTitle_banner_message = (PUITextviewPopupTitle) constraintLayout_banner.findViewById(R.id.tv_banner_message);
        CommonUtilsKt.checkNotNullExpression(puiTextviewPopupTitle_banner_message, "content.tv_banner_message");
        puiTextviewPopupTitle_banner_message.setTypeface(typeface);
    }

    /**
     * Each call installs a new BannerTouchListener on the content container, replacing any earlier
     * one; a null callback keeps only the press dimming.
     */
    public final void setClickAction(Function0 actionCallback) {
        ((ConstraintLayout) getChildView(R.id.content)).setOnTouchListener(new BannerTouchListener(this, actionCallback));
    }

    /**
     * Receives only ids from the banner layout; callers cast the result to the view type each id
     * has there.
     */
    public abstract View getChildView(int i);
}
