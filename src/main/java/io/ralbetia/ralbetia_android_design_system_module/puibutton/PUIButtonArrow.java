/*
 * Button styled by a fixed theme overlay that reads two values from buttonArrowAttrs: whether to
 * show an arrow and the arrow's tint color. When the arrow is on, the constructor loads the arrow
 * drawable, tints it and keeps it in arrowDrawable. It then places the drawable at the end of the
 * text with a padding taken from a dimension resource.
 */
package io.ralbetia.ralbetia_android_design_system_module.puibutton;

import res.Styleable;

import compat.ColorResolver;
import compat.ContextCompatHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import drawable.DrawableTint;

import checks.Checks;

import app.util.CommonUtilsKt;

import theme.ThemeWrapper;

/**
 * Button that can show an arrow drawable at its end, tinted with the color given in its attributes.
 */
public final class PUIButtonArrow extends AppCompatButton{

    /**
     * Null unless the arrow attribute was true. It is read by both compound drawable calls further
     * down.
     */
    public Drawable arrowDrawable;

    public PUIButtonArrow(Context context, AttributeSet attributeSet) {
        super(new ThemeWrapper(context, 2131951987), attributeSet, 0);

        CommonUtilsKt.checkNotNullParameter(context, "context");
        if (attributeSet != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, Styleable.buttonArrowAttrs, 0, 0);
            boolean hasArrow = typedArray.getBoolean(1, false);
            // Falls back to a resolved color resource when index 0 is unset. Both values are read
            // before recycle, which frees the array.
            int tintColor = typedArray.getColor(0, ColorResolver.getColor(this.getContext(), 2131034182));
            typedArray.recycle();
            if (hasArrow) {
                Context arrowContext = this.getContext();
                CommonUtilsKt.checkNotNullExpression(arrowContext, "context");
                Drawable drawable = ContextCompatHelper.getDrawable(arrowContext, 2131166044);
                CommonUtilsKt.checkNotNullSimple(drawable);
                Drawable wrapped = Checks.wrapDrawable(drawable).mutate();
                CommonUtilsKt.checkNotNullExpression(wrapped, "wrapped.mutate()");
                ColorResolver.getColor(arrowContext, 2131034182);
                DrawableTint.setTint(wrapped, ColorResolver.getColor(arrowContext, 2131034182));
                this.arrowDrawable = drawable;
                DrawableTint.setTint(this.arrowDrawable, tintColor);
            }
            // With no arrow, arrowDrawable is null, so these calls clear the end drawable. The
            // padding is still applied whenever an AttributeSet was given.
            this.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.arrowDrawable, (Drawable)null);
            this.setCompoundDrawables((Drawable)null, (Drawable)null, this.arrowDrawable, (Drawable)null);
            Context paddingContext = this.getContext();
            CommonUtilsKt.checkNotNullExpression(paddingContext, "context");
            this.setCompoundDrawablePadding(paddingContext.getResources().getDimensionPixelOffset(2131099659));
        }
    }
}
