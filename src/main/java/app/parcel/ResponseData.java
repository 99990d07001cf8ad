/*
 * Holds a response as a JSON payload, a status code, a title and a detail. JsonParcelable exposes
 * them, with getId returning the status code and getErrors returning the headers map.
 * writeToParcel sends every field except headers, in the order ResponseCreator reads them back.
 */
package app.parcel;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class ResponseData implements JsonParcelable {

    public String title = "";
    public String detail = "";
    public JSONObject payload = new JSONObject();
    /**
     * The value -1 means no status code was set, and getId returns it unchanged.
     */
    public int statusCode = -1;
    public final HashMap headers = new HashMap();
    public static final ResponseCreator CREATOR = new ResponseCreator();

    @Override
    public JSONObject getJson() {
        return this.payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getId() {
        return this.statusCode;
    }

    @Override
    public HashMap getErrors() {
        return this.headers;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.payload.toString());
        parcel.writeInt(this.statusCode);
        parcel.writeString(this.title);
        parcel.writeString(this.detail);
    }

}
