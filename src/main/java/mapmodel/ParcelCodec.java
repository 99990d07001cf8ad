/*
 * Static pass-throughs to the Maps SDK helper zzc for putting binders and parcelables into maps
 * transaction parcels and reading parcelables back.
 */
package mapmodel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.maps.zzc;

/** Writing and reading binders and parcelables in maps transactions. */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        zzc.zzg(parcel, value);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        zzc.zze(parcel, value);
    }

    /**
     * A Parcel is read in the order it was written, so this call must match the position and type
     * of the value written there.
     */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return zzc.zza(parcel, creator);
    }
}
