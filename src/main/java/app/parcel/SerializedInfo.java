/*
 * Carries a JSON extras object and three strings (label, code, note) across a Parcel.
 * writeToParcel writes them in the same order the Parcel constructor reads them.
 * SerializedInfoCreator and AltSerializedInfoCreator both build instances only through that
 * constructor.
 */
package app.parcel;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class SerializedInfo implements JsonParcelable {

    public JSONObject extras;
    public String label;
    public String code;
    public String note;
    public static final SerializedInfoCreator CREATOR = new SerializedInfoCreator();

    public SerializedInfo(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            new HashMap<>();
            // The defaults are set before reading, so a null string in the parcel leaves an empty
            // string or empty JSON object rather than null.
            this.extras = new JSONObject();
            this.label = "";
            this.code = "";
            this.note = "";
            // Reads must stay in write order (extras, label, code, note). Swapping two reads would
            // put one field's text into another.
            String string = parcel.readString();
            if (string != null) {
                this.extras = new JSONObject(string);
            }
            String string2 = parcel.readString();
            if (string2 != null) {
                this.label = string2;
            }
            String string3 = parcel.readString();
            if (string3 != null) {
                this.code = string3;
            }
            String string4 = parcel.readString();
            if (string4 != null) {
                this.note = string4;
            }
        } catch (Throwable thrown) {
            // Malformed extras text makes JSONObject throw a checked JSONException, which rethrow
            // passes out of the constructor unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // The JSON is written in its string form, which the constructor parses back into an
        // object.
        parcel.writeString(this.extras.toString());
        parcel.writeString(this.label);
        parcel.writeString(this.code);
        parcel.writeString(this.note);
    }

    // Always throws a NullPointerException.
    @Override
    public JSONObject getJson() {
        throw null;
    }

    // Always throws a NullPointerException.
    @Override
    public HashMap getErrors() {
        throw null;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
