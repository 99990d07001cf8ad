/*
 * Rebuilds a RefItem from a parcel in the order RefItem.writeToParcel writes it: json text, id,
 * picture, thumbnail, fallback picture, fallback thumbnail, then the params count and its pairs.
 * Once the four image fields are read, it works out the preferred and fallback sources again,
 * because the constructor picked them while both thumbnails were still null. Failures in parsing
 * or reading, including the checked JSONException, leave unwrapped through sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class RefItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            RefItem refItem = new RefItem();
            String readString = parcel.readString();
            if (readString != null) {
                refItem.json = new JSONObject(readString);
            }
            refItem.itemId = parcel.readInt();
            ClassLoader classLoader = NavNode.class.getClassLoader();
            NavNode navNode = (NavNode) parcel.readParcelable(classLoader);
            // A null picture keeps the NavNode the constructor made, so picture is never null when
            // the sources are chosen below. Thumbnails are stored even when they are null.
            if (navNode != null) {
                refItem.picture = navNode;
            }
            ClassLoader classLoader2 = PlaceLocation.class.getClassLoader();
            refItem.thumbnail = (PlaceLocation) parcel.readParcelable(classLoader2);
            ClassLoader classLoader3 = NavNode.class.getClassLoader();
            NavNode navNode2 = (NavNode) parcel.readParcelable(classLoader3);
            if (navNode2 != null) {
                refItem.fallbackPicture = navNode2;
            }
            ClassLoader classLoader4 = PlaceLocation.class.getClassLoader();
            refItem.fallbackThumbnail = (PlaceLocation) parcel.readParcelable(classLoader4);
            // The sources are chosen again from the pictures and thumbnails read, as RefItem's
            // constructor chooses them.
            refItem.preferredSource = (refItem.thumbnail == null || CommonUtilsKt.areEqualNullable(refItem.picture.position.address, refItem.thumbnail.address)) ? refItem.picture : refItem.thumbnail;
            // For example, a fallback thumbnail whose address equals the fallback picture's
            // position address gives the fallback picture, and a different address gives the
            // thumbnail.
            refItem.fallbackSource = (refItem.fallbackThumbnail == null || CommonUtilsKt.areEqualNullable(refItem.fallbackPicture.position.address, refItem.fallbackThumbnail.address)) ? refItem.fallbackPicture : refItem.fallbackThumbnail;
            int readInt = parcel.readInt();
            // Each pair is put into the HashMap only when its key and value are both non-null. A
            // repeated key keeps the later value.
            for (int i = 0; i < readInt; i++) {
                String readString2 = parcel.readString();
                if (readString2 != null) {
                    String readString3 = parcel.readString();
                    if (readString3 != null) {
                        refItem.params.put(readString2, readString3);
                    }
                }
            }
            return refItem;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new RefItem[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
