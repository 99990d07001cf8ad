/*
 * Turns a parcel back into a NavNode. Values are read in a fixed order: JSON text, node id, name,
 * territory key, a PlaceLocation, then a counted list of key/value error strings. Every nullable
 * read overwrites its field only when a value came back, so a null keeps what the new NavNode
 * already holds. Checked exceptions from parsing the JSON text leave through sneakyThrow
 * unchanged.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            NavNode node = new NavNode();
            String string = parcel.readString();
            if (string != null) {
                // The JSONObject(String) constructor throws the checked JSONException on malformed
                // text, which is why the whole body sits in the try block.
                node.json = new JSONObject(string);
            }
            node.nodeId = parcel.readInt();
            String string1 = parcel.readString();
            if (string1 != null) {
                node.name = string1;
            }
            String string2 = parcel.readString();
            if (string2 != null) {
                node.territoryKey = string2;
            }
            PlaceLocation placeLocation = (PlaceLocation) parcel.readParcelable(PlaceLocation.class.getClassLoader());
            if (placeLocation != null) {
                node.position = placeLocation;
            }
            // The entry count is read first and the loop reads exactly that many pairs; a pair is
            // stored only when both key and value are non-null.
            int readInt = parcel.readInt();
            for (int i = 0; i < readInt; i++) {
                String key = parcel.readString();
                if (key != null) {
                    String value = parcel.readString();
                    if (value != null) {
                        node.errors.put(key, value);
                    }
                }
            }
            return node;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new NavNode[i];
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
