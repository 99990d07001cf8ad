package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

/**
 * Rebuilds a TransitLeg by reading id, departure stop, arrival stop, duration and line, in that
 * order.
 */
public final class InvoiceItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        TransitLeg leg = new TransitLeg();
        leg.id = parcel.readInt();
        NavNode navNode = (NavNode) parcel.readParcelable(NavNode.class.getClassLoader());
        // A null parcelable keeps the leg's initial stop instead of storing null.
        if (navNode != null) {
            leg.departureStop = navNode;
        }
        NavNode navNode2 = (NavNode) parcel.readParcelable(NavNode.class.getClassLoader());
        if (navNode2 != null) {
            leg.arrivalStop = navNode2;
        }
        leg.durationMinutes = parcel.readInt();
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
