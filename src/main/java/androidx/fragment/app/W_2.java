/*
 * Lets a fragment manager's saved bundle travel through a Parcel: writeToParcel writes the bundle,
 * and CREATOR rebuilds a new instance by reading that bundle back.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a fragment manager: a bundle of the fragments' states. */
public final class W_2 implements Parcelable {
    public final Bundle state;

    public W_2(Bundle state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }

    public static final Creator<W_2> CREATOR = new Creator<W_2>() {
        @Override
        public W_2 createFromParcel(Parcel source) {
            // The bundle is read with this class's class loader, so classes stored inside it are
            // resolved through that loader.
            return new W_2(source.readBundle(W_2.class.getClassLoader()));
        }

        @Override
        public W_2[] newArray(int size) {
            return new W_2[size];
        }
    };
}
