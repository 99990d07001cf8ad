/*
 * Rebuilds a BitmapItem by reading its id, thumbnail and subtitle in the order
 * BitmapItem.writeToParcel writes them, and makes BitmapItem arrays for the parcel framework.
 */
package app.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class BitmapItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        BitmapItem bitmapItem = new BitmapItem();
        bitmapItem.itemId = parcel.readInt();
        bitmapItem.thumbnail = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        // String.valueOf turns a null read into the text "null", so subtitle is never null.
        bitmapItem.subtitle = String.valueOf(parcel.readString());
        return bitmapItem;
    }

    @Override
    public final Object[] newArray(int i) {
        return new BitmapItem[i];
    }
}
