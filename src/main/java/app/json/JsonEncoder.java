package app.json;

import java.util.Map;

import org.json.JSONObject;

/** Encodes a map as JSON object text. */
public final class JsonEncoder {
    public String encode(Map map) {
        return new JSONObject(map).toString();
    }
}
