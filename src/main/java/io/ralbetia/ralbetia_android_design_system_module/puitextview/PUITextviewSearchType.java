/*
 * An AppCompatTextView themed through a fixed ContextThemeWrapper that shows a start and an end
 * compound icon. When it is inflated with attributes, the constructor reads a start icon id at
 * index 1 and an end icon id at index 0 of PUIStyleable.searchType and applies them through the
 * int setters. It then restores the start drawable that setEndIcon cleared. Start icons are sized
 * 50×50 px and end icons 35×35 px, and every setter sets the same compound padding from one
 * dimension resource.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import styleable.PUIStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public final class PUITextviewSearchType extends AppCompatTextView {

    public PUITextviewSearchType(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, 2131952018), attributeSet, 0);

        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, PUIStyleable.searchType, 0, 0);
            // Each setter passes null for the other sides, so the start icon is put back after the
            // end icon is applied.
            int startResId = typedArray.getResourceId(1, -1);
            setStartIcon(startResId);
            // This is captured before setEndIcon runs, because that call resets the start slot to
            // null.
            Drawable startDrawable = getCompoundDrawables()[0];
            setEndIcon(typedArray.getResourceId(0, -1));
            // The start drawable is only restored when a start icon was requested; with -1 the
            // start slot stays empty either way.
            if (startResId != -1) {
                Drawable[] drawables = getCompoundDrawables();
                setCompoundDrawables(startDrawable, drawables[1], drawables[2], drawables[3]);
            }
            typedArray.recycle();
        }
    }

    /**
     * An id of -1 means no icon and leaves the view untouched; any other id replaces all four
     * compound drawables with just this end icon. If the resource loads as null, the end slot is
     * cleared but the padding is still set.
     */
    public final void setEndIcon(int resId) {
        if (resId != -1) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, 35, 35);
            }
            setCompoundDrawables(null, null, drawable, null);
            Context context = getContext();
            setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(2131099672));
        }
    }

    public final void setStartIcon(Drawable startDrawable) {
        // Unlike the int overload, this overload has no null check, so a null drawable throws
        // NullPointerException here.
        startDrawable.setBounds(0, 0, 50, 50);
        setCompoundDrawables(startDrawable, null, null, null);
        Context context = getContext();
        setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(2131099672));
    }

    /**
     * Follows the same -1 rule as setEndIcon(int); the drawable goes in the start slot at 50×50 px
     * and the other three slots are cleared.
     */
    public final void setStartIcon(int resId) {
        if (resId != -1) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, 50, 50);
            }
            setCompoundDrawables(drawable, null, null, null);
            Context context = getContext();
            setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(2131099672));
        }
    }

    public final void setEndIcon(Drawable endDrawable) {
        // This clears the start, top and bottom slots, so calling it after setStartIcon drops the
        // start icon unless that icon is set again.
        endDrawable.setBounds(0, 0, 35, 35);
        setCompoundDrawables(null, null, endDrawable, null);
        Context context = getContext();
        setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(2131099672));
    }
}
