/*
 * Rebuilds an ActionButton from a parcel: an int id, then the code, color, text color and
 * destination strings in that order. Each string is set only when it is non-null, so a null read
 * leaves the field as the new ActionButton set it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class LabelItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        ActionButton buttonLink = new ActionButton();
        // The id is the only field that is not a string, and it is read first.
        buttonLink.id = parcel.readInt();
        String readString = parcel.readString();
        if (readString != null) {
            buttonLink.code = readString;
        }
        String readString2 = parcel.readString();
        if (readString2 != null) {
            buttonLink.color = readString2;
        }
        String readString3 = parcel.readString();
        if (readString3 != null) {
            buttonLink.textColor = readString3;
        }
        String readString4 = parcel.readString();
        if (readString4 != null) {
            buttonLink.destination = readString4;
        }
        return buttonLink;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActionButton[i];
    }
}
