/*
 * An AppCompatTextView, themed through a fixed ContextThemeWrapper, that picks a leading icon when
 * it is inflated with attributes. It reads one integer from the PUIStyleable.rideParams set and
 * uses it to index FormularKind.values(3). Cases 1, 2 and 3 each load a different drawable, tint a
 * mutated copy with one shared color resource, place it at the start and set one shared padding.
 * Any other case returns with no icon, and a view built without attributes gets no icon either.
 */
package io.ralbetia.ralbetia_android_design_system_module.puitextview;

import app.credits.FormularKind;

import checks.Checks;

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

public final class PUITextviewRideParams extends AppCompatTextView {
    public PUITextviewRideParams(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, 2131952012), attributeSet, 0);

        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, PUIStyleable.rideParams, 0, 0);
            Context themedContext;
            // Reads index 0 of the styleable array, which is 0 when the attribute is absent; the
            // array is recycled at once because nothing else is read from it.
            int kind = typedArray.getInt(0, 0);
            typedArray.recycle();
            // The integer is used directly as an array index, so a value below 0 or past the end
            // throws ArrayIndexOutOfBoundsException during inflation.
            switch (FormularKind.values(3)[kind]) {
                case 1: {
                    themedContext = getContext();
                    Drawable icon = ContextCompat.getDrawable(themedContext, 2131165993);
                    Objects.requireNonNull(icon);
                    // mutate() gives this drawable its own state, so the tint set next does not
                    // change other places that load the same icon resource.
                    Drawable wrapped = Checks.wrap(icon).mutate();
                    ContextCompat.getColor(themedContext, 2131034182);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, 2131034182));
                    // setCompoundDrawables does not size the drawable, and a freshly loaded
                    // drawable has empty bounds, so the bounds are set to the intrinsic size first
                    // or the icon would not show.
                    wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());
                    setCompoundDrawables(wrapped, null, null, null);
                    Context paddingContext = getContext();
                    // The gap between icon and text comes from a dimension resource, converted to
                    // whole pixels by getDimensionPixelOffset.
                    setCompoundDrawablePadding(paddingContext.getResources().getDimensionPixelOffset(2131099813));
                    break;
                }
                case 2: {
                    themedContext = getContext();
                    Drawable icon = ContextCompat.getDrawable(themedContext, 2131165772);
                    Objects.requireNonNull(icon);
                    Drawable wrapped = Checks.wrap(icon).mutate();
                    ContextCompat.getColor(themedContext, 2131034182);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, 2131034182));
                    // setCompoundDrawablesWithIntrinsicBounds sizes the drawable to its intrinsic
                    // width and height, and the setCompoundDrawables call that follows keeps those
                    // bounds.
                    setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null);
                    setCompoundDrawables(wrapped, null, null, null);
                    Context paddingContext = getContext();
                    setCompoundDrawablePadding(paddingContext.getResources().getDimensionPixelOffset(2131099813));
                    break;
                }
                case 3: {
                    themedContext = getContext();
                    Drawable icon = ContextCompat.getDrawable(themedContext, 2131165642);
                    Objects.requireNonNull(icon);
                    Drawable wrapped = Checks.wrap(icon).mutate();
                    ContextCompat.getColor(themedContext, 2131034182);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(themedContext, 2131034182));
                    setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null);
                    setCompoundDrawables(wrapped, null, null, null);
                    Context paddingContext = getContext();
                    setCompoundDrawablePadding(paddingContext.getResources().getDimensionPixelOffset(2131099813));
                    break;
                }
                // Any other case leaves the view with only its themed look, and no icon or padding
                // is set.
                default:
                    return;
            }
        }
    }
}
