/*
 * Image view that acts as a two-state toggle. The constructor reads two drawables, their optional
 * tints and a shared alpha from the PUIButtonToggle styleable, then shows the drawable that
 * matches checked. setChecked stores the state and swaps the shown image, while the drawable
 * setters only store their value, so a new drawable appears at the next setChecked call. Without
 * XML attributes, no drawables are read and no touch listener is attached.
 */
package io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton;

import styleable.PUIStyleable;

import androidx.core.content.ContextCompat;

import button.OnCheckedChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.N0_2;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.appcompat.view.ContextThemeWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.ralbetia.padamvx.R;

/**
 * Custom toggle button view with checked and unchecked states.
 */
public class PUIButtonToggle extends AppCompatImageView {

    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    public boolean checked;
    public OnCheckedChangeListener onCheckedListener;

    public PUIButtonToggle(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(new ContextThemeWrapper(context, 2131951947), attrs, 0);

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, PUIStyleable.PUIButtonToggle, 0, 0);

            // Alpha defaults to 1, which means fully opaque; 0.4 becomes 102 out of 255 after
            // truncation. The tints are colour values.
            float alpha = a.getFloat(R.styleable.PUIButtonToggle_toggleAlpha, 1f);
            checkedDrawable = a.getDrawable(R.styleable.PUIButtonToggle_toggleCheckedDrawable);
            uncheckedDrawable = a.getDrawable(R.styleable.PUIButtonToggle_toggleUncheckedDrawable);
            // -1 is the fallback when a tint attribute is absent, and the checks below treat -1 as
            // no tint.
            int checkedColor = a.getColor(R.styleable.PUIButtonToggle_toggleCheckedTint, -1);
            int uncheckedColor = a.getColor(R.styleable.PUIButtonToggle_toggleUncheckedTint, -1);
            a.recycle();

            if (checkedColor != -1 && checkedDrawable != null) {
                // mutate keeps the tint from spreading to other users of the same drawable
                // resource.
                Drawable wrappedDrawable = DrawableCompat.wrap(checkedDrawable).mutate();
                DrawableCompat.setTint(wrappedDrawable, checkedColor);
            }
            if (uncheckedColor != -1 && uncheckedDrawable != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(uncheckedDrawable).mutate();
                DrawableCompat.setTint(wrappedDrawable, uncheckedColor);
            }

            if (checkedDrawable != null) {
                // Applied after tinting, so tinted and untinted drawables get the same alpha.
                checkedDrawable.setAlpha((int)(255 * alpha / 1));
            }
            if (uncheckedDrawable != null) {
                uncheckedDrawable.setAlpha((int)(255 * alpha / 1));
            }

            // checked still holds its default of false during construction, so the unchecked
            // drawable is shown first.
            if (checked) {
                setImageDrawable(checkedDrawable);
            } else {
                setImageDrawable(uncheckedDrawable);
            }

            // Attached only when attrs is non-null; toggles built without attributes get no touch
            // handling here.
            setOnTouchListener(new N0_2(7, this));
        }
    }

    // Getters and Setters
    public final Drawable getCheckedDrawable() {
        return checkedDrawable;
    }

    public final void setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
    }

    public final Drawable getUncheckedDrawable() {
        return uncheckedDrawable;
    }

    public final void setUncheckedDrawable(Drawable uncheckedDrawable) {
        this.uncheckedDrawable = uncheckedDrawable;
    }
    /**
     * Passing the current state again still resets the image, which also picks up drawables
     * changed through the setters.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(uncheckedDrawable);
        }
    }

    public final void setOnCheckedListener(@NotNull OnCheckedChangeListener listener) {
        onCheckedListener = listener;
    }

    /** Whether the toggle shows its checked state. */
    public final boolean isChecked() {
        return checked;
    }
}
