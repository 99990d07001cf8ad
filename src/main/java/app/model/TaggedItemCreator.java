/*
 * Rebuilds a TaggedItem from a parcel: a JSON string, a tag, an int id, the title, subtitle, label
 * and color strings, a counted list of attribute pairs, and last an int priority. Every string
 * except the tag is set only when non-null, and otherwise keeps the new object's value; the tag is
 * stored exactly as read. Checked exceptions, such as JSONException from a malformed JSON string,
 * leave unwrapped through sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class TaggedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            TaggedItem taggedItem = new TaggedItem();
            String readString = parcel.readString();
            if (readString != null) {
                taggedItem.json = new JSONObject(readString);
            }
            taggedItem.tag = parcel.readString();
            taggedItem.itemId = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                taggedItem.title = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                taggedItem.subtitle = readString3;
            }
            String readString4 = parcel.readString();
            if (readString4 != null) {
                taggedItem.label = readString4;
            }
            String readString5 = parcel.readString();
            if (readString5 != null) {
                taggedItem.color = readString5;
            }
            int readInt = parcel.readInt();
            // Attributes are read as a count followed by key/value strings. A pair is stored only
            // when both its key and its value are non-null.
            for (int i = 0; i < readInt; i++) {
                String readString6 = parcel.readString();
                if (readString6 != null) {
                    String readString7 = parcel.readString();
                    if (readString7 != null) {
                        taggedItem.attributes.put(readString6, readString7);
                    }
                }
            }
            // Priority is read after the attribute pairs, so the pair count must be right for
            // priority to be read from the right place.
            taggedItem.priority = parcel.readInt();
            return taggedItem;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new TaggedItem[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
