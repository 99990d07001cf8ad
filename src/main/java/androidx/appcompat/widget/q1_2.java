/*
 * Recreates a state.SavedState from a parcel, whatever the kind; the form without a class loader
 * passes null for it.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import state.SavedState;

/**
 * Parcelable creator; kind 13 reads state.SavedState.
 */
public final class q1_2<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public q1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel in, ClassLoader loader) {
        return (T) new SavedState(in, loader);
    }

    @Override
    public T createFromParcel(Parcel in) {
        return (T) new SavedState(in, null);
    }

    @Override
    public T[] newArray(int size) {
        // The array built is a SavedState[] cast to T[].
        return (T[]) new SavedState[size];
    }
}
