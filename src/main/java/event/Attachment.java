package event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An outcome event sent to the push service: its name, the time it happened and its weight.
 * toJson gives the request body the outcome handlers complete with the app id and device type.
 */
public class Attachment {
    public final String name;
    public final long timestamp;
    public final float weight;

    public Attachment(String name, long timestamp, float weight) {
        this.name = name;
        this.timestamp = timestamp;
        this.weight = weight;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("id", name);
        if (weight > 0) {
            json.put("weight", weight);
        }
        if (timestamp > 0) {
            json.put("timestamp", timestamp);
        }
        return json;
    }
}
