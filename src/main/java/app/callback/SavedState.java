/*
 * Adds no methods to Android's Parcelable; implementers must still be parcelable.
 */
package app.callback;

import android.os.Parcelable;

public interface SavedState extends Parcelable {
}
