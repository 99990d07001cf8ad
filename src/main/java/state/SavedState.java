/*
 * The parent's state is written first and the Bundle after it, and the Parcel constructor reads
 * them back in that same order, so the two must change together. state stays null after the
 * Parcelable constructor until it is assigned.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.q1_2;

import viewstate.ParentState;

/**
 * Saved state that additionally carries a {@link Bundle}.
 */
public final class SavedState extends ParentState {
    public Bundle state;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        state = in.readBundle(loader);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(state);
    }

    /**
     * The Parcelable creator is a q1_2 built with selector 13.
     */
    public static final Parcelable.Creator<SavedState> CREATOR =
            new q1_2(13);
}
