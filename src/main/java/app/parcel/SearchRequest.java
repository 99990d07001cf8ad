package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The search-request part of a territory's custom fields: its raw JSON and the field's flags
 * (read from "flags"). Parcel layout (read back by CompositeCreator): json text, flags.
 */
public final class SearchRequest implements Parcelable {
    public static final CompositeCreator CREATOR = new CompositeCreator();
    public JSONObject json = new JSONObject();
    public Flags flags = new Flags();

    public SearchRequest() {
    }

    public SearchRequest(JSONObject json) {
        if (json == null) {
            return;
        }
        this.json = json;
        flags = new Flags(json.optJSONObject("flags"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeParcelable(this.flags, flags);
    }
}
