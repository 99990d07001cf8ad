package app.core3;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes a stored instance-id token entry: the token, the app version and when it was made. */
public final class TokenFactory {
    private TokenFactory() {
    }

    /** The entry as JSON text, or null when it cannot be encoded. */
    public static String create(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
