/*
 * Rebuilds a SeatCategory from a Parcel by reading, in the order they were written, id, enabled
 * flag, category name, name, alias, maximum seats in bus, seat count, standard-seat flag and
 * display text. Null strings keep the field values the new SeatCategory started with; no JSON is
 * parsed, so no checked exception needs rethrowing.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class SimpleInfoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        SeatCategory seatCategory = new SeatCategory();
        seatCategory.id = parcel.readInt();
        // Booleans travel as single bytes: any nonzero byte reads as true and zero as false, the
        // same rule applied to requiresStandardSeat below.
        seatCategory.enabled = parcel.readByte() != 0;
        String readString = parcel.readString();
        if (readString != null) {
            seatCategory.categoryName = readString;
        }
        String readString2 = parcel.readString();
        if (readString2 != null) {
            seatCategory.name = readString2;
        }
        String readString3 = parcel.readString();
        if (readString3 != null) {
            seatCategory.alias = readString3;
        }
        seatCategory.maxSeatsInBus = parcel.readInt();
        seatCategory.nbSeats = parcel.readInt();
        seatCategory.requiresStandardSeat = parcel.readByte() != 0;
        String readString4 = parcel.readString();
        if (readString4 != null) {
            seatCategory.display = readString4;
        }
        return seatCategory;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SeatCategory[i];
    }
}
