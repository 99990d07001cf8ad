/*
 * An AppCompatTextView tag that shows one leading icon tinted from a color resource id. The flags
 * constructor can drop the attribute set. When attributes remain, it reads a SortOrder type, an
 * optional drawable and an optional tint id from PUIStyleable.tag, picks a built-in icon for some
 * types, and lets an explicit drawable override that icon. Every icon reaches the view through
 * setIcon, which places it and records it in the icon field, and the constructor finally reapplies
 * that field.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import checks.Checks;

import app.sort.SortOrder;

import styleable.PUIStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Objects;

public final class PUITextviewTag extends AppCompatTextView {
    public SortOrder type;
    /**
     * Holds the last drawable passed to setIcon, which is the tinted wrapper and not the original,
     * and stays null until setIcon runs.
     */
    public Drawable icon;
    /**
     * Holds a color resource id rather than a color value; tintIcon resolves it with
     * ContextCompat.getColor each time it runs.
     */
    public int iconTint;

    public PUITextviewTag(Context context, AttributeSet attributeSet) {
        // The value 4 has bit 2 clear (4 & 2 = 0), so the attribute set is kept.
        this(context, attributeSet, 4);
    }

    /**
     * Sizes the drawable to its intrinsic bounds, sets it as the only compound drawable and adds
     * padding from a dimension resource; the icon field is not updated here.
     */
    private void setDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        setCompoundDrawables(drawable, null, null, null);
        Context context = getContext();
        setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(2131099678));
    }

    /**
     * Reads iconTint at call time, so setIconTint must come first for a new tint to apply; setIcon
     * stores the mutated wrapper, not the drawable passed in.
     */
    public final void tintIcon(Drawable drawable) {
        Context context = getContext();
        int tint = this.iconTint;
        Drawable wrapped = Checks.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, tint));
        setIcon(wrapped);
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getIconTint() {
        return this.iconTint;
    }

    public final SortOrder getType() {
        return this.type;
    }

    /**
     * Throws NullPointerException on null before the view changes, so icon never holds null once
     * it is set through here.
     */
    public final void setIcon(Drawable drawable) {
        Objects.requireNonNull(drawable);
        setDrawable(drawable);
        this.icon = drawable;
    }

    public final void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    public final void setType(SortOrder sortOrder) {
        this.type = sortOrder;
    }

    public PUITextviewTag(Context context, AttributeSet attributeSet, int flags) {
        // With bit 2 set in flags, for example flags 2 or 6 (6 & 2 = 2), the superclass also gets
        // null attributes, so neither the theme lookup nor the code below sees them.
        super(new ContextThemeWrapper(context, 2131952036), (flags & 2) != 0 ? null : attributeSet, 0);
        if ((flags & 2) != 0) {
            attributeSet = null;
        }
        // Defaults are assigned first; the values read from the attributes below replace them.
        this.iconTint = 2131034182;
        this.type = SortOrder.NONE;

        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, PUIStyleable.tag, 0, 0);
            // Index 2 is 0 when absent, which gives the first SortOrder constant; an integer
            // outside the enum's range throws ArrayIndexOutOfBoundsException.
            this.type = SortOrder.values()[typedArray.getInt(2, 0)];
            Drawable drawable = typedArray.getDrawable(0);
            // The tint is kept as a color resource id (tintIcon resolves it); -1 is the not-set
            // sentinel.
            this.iconTint = typedArray.getResourceId(1, -1);
            if (this.iconTint == -1) {
                // A missing tint attribute falls back to a second color resource, so with
                // attributes the first default is never used.
                this.iconTint = 2131034910;
            }
            typedArray.recycle();

            Context themedContext;
            int tint;

            Drawable tagIcon;
            Drawable wrapped;

            // Ordinals 1, 2, 3 and 5 each load their own built-in icon with the same tint steps;
            // any other ordinal, including 0 and 4, adds no icon here.
            switch (this.type.ordinal()) {
                case 1:
                    themedContext = getContext();
                    tint = this.iconTint;
                    tagIcon = ContextCompat.getDrawable(themedContext, 2131166014);
                    Objects.requireNonNull(tagIcon);

                    // mutate() keeps the tint from changing other users of the same icon resource.
                    wrapped = Checks.wrap(tagIcon).mutate();
                    ContextCompat.getColor(themedContext, tint);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, tint));

                    setIcon(wrapped);
                    break;
                case 2:
                    themedContext = getContext();
                    tint = this.iconTint;
                    tagIcon = ContextCompat.getDrawable(themedContext, 2131166032);
                    Objects.requireNonNull(tagIcon);

                    wrapped = Checks.wrap(tagIcon).mutate();
                    ContextCompat.getColor(themedContext, tint);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, tint));

                    setIcon(wrapped);
                    break;
                case 3:
                    themedContext = getContext();
                    tint = this.iconTint;
                    tagIcon = ContextCompat.getDrawable(themedContext, 2131166035);
                    Objects.requireNonNull(tagIcon);

                    wrapped = Checks.wrap(tagIcon).mutate();
                    ContextCompat.getColor(themedContext, tint);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, tint));

                    setIcon(wrapped);
                    break;
                case 5:
                    themedContext = getContext();
                    tint = this.iconTint;
                    tagIcon = ContextCompat.getDrawable(themedContext, 2131166023);
                    Objects.requireNonNull(tagIcon);

                    wrapped = Checks.wrap(tagIcon).mutate();
                    ContextCompat.getColor(themedContext, tint);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, tint));

                    setIcon(wrapped);
                    break;
            }
            // An explicit drawable attribute is tinted and set after the built-in icon, so it
            // replaces that icon.
            if (drawable != null) {
                tintIcon(drawable);
            }
            // icon is non-null only when one of the steps above called setIcon, and this call
            // places it again with the same padding.
            if (this.icon != null) {
                setDrawable(this.icon);
            }
        }
    }
}
