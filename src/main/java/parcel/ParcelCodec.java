package parcel;

import android.os.IInterface;
import android.os.Parcel;

/** Writes values into binder parcels. */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    /** Writes the interface's binder, or a null binder for a null interface. */
    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
