package app.json;

import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A model read from a server JSON object that can travel in a Parcel: its raw JSON, its id and
 * the read errors per JSON key.
 */
public interface JsonParcelable extends Parcelable {
    JSONObject getJson();

    default int getId() {
        return -1;
    }

    HashMap<String, String> getErrors();
}
