package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A bus line badge: id, code, colours and destination. Missing keys keep the defaults. Parcel
 * layout (read back by LabelItemCreator): id, code, color, textColor, destination.
 */
public final class ActionButton implements Parcelable {
    public static final LabelItemCreator CREATOR = new LabelItemCreator();
    public int id = -1;
    public String code = "";
    public String color = "";
    public String textColor = "";
    public String destination = "";

    public ActionButton() {
    }

    public ActionButton(JSONObject json) {
        id = json.optInt("id", id);
        code = json.optString("code", code);
        color = json.optString("color", color);
        textColor = json.optString("text_color", textColor);
        destination = json.optString("destination", destination);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(code);
        parcel.writeString(color);
        parcel.writeString(textColor);
        parcel.writeString(destination);
    }
}
