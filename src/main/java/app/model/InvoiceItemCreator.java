/*
 * Parcel.Creator that turns parcelled data back into one TransitLeg per createFromParcel call and
 * supplies TransitLeg arrays for typed-array reads. A stop or line that comes back null leaves the
 * field the new TransitLeg already had. The two times are always passed to their setters, whatever
 * value was read.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.util.CommonUtilsKt;

/**
 * Rebuilds a TransitLeg by reading id, departure stop and time, arrival stop and time, duration,
 * mode and line, in that order.
 */
public final class InvoiceItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        TransitLeg leg = new TransitLeg();
        leg.id = parcel.readInt();
        NavNode navNode = (NavNode) parcel.readParcelable(NavNode.class.getClassLoader());
        if (navNode != null) {
            leg.departureStop = navNode;
        }
        leg.setDepartureTime((Date) parcel.readSerializable());
        NavNode navNode2 = (NavNode) parcel.readParcelable(NavNode.class.getClassLoader());
        if (navNode2 != null) {
            leg.arrivalStop = navNode2;
        }
        leg.setArrivalTime((Date) parcel.readSerializable());
        // Duration and mode are plain ints; mode 1 is the value that Invoice's leg queries single
        // out.
        leg.durationMinutes = parcel.readInt();
        leg.mode = parcel.readInt();
        ActionButton actionButton = (ActionButton) parcel.readParcelable(NavNode.class.getClassLoader());
        if (actionButton != null) {
            leg.line = actionButton;
        }
        return leg;
    }

    @Override
    public final Object[] newArray(int i) {
        return new TransitLeg[i];
    }
}
