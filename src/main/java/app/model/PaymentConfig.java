/*
 * Configuration record with an id, a type code, several int limits and two flags, implementing
 * JsonParcelable. It can be built from JSON, copied field by field with copy, and written to a
 * parcel that PaymentConfigCreator reads back in the same order. The JSON and extras objects are
 * not part of the parcel.
 */
package app.model;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class PaymentConfig implements JsonParcelable {
    public static final PaymentConfigCreator CREATOR = new PaymentConfigCreator();
    public boolean active;
    public boolean enabled;
    public HashMap extras = new HashMap<>();
    public JSONObject json = new JSONObject();
    public int id = -1;
    public int ttl = -1;
    /**
     * Default type code 1; it is parcelled as text through ItemParser.format.
     */
    public int type = 1;
    public int retries = -1;
    public int delay = -1;
    public int maxSize = -1;
    public int timeout;

    public PaymentConfig() {
    }

    /**
     * A passenger profile of the server (a traveller type): its id, type id (1 to 6), age range
     * (delay to maxSize) and whether the seat screens show it; no seat is chosen yet.
     */
    public PaymentConfig(JSONObject json) {
        this.json = json;
        // optInt gets the current field value as its fallback, so a missing or non-numeric key
        // keeps the defaults, for example id stays -1.
        this.id = json.optInt("id", this.id);
        this.type = json.optInt("type", this.type);
        this.delay = json.optInt("min_age", this.delay);
        this.maxSize = json.optInt("max_age", this.maxSize);
        // A missing "enabled" key gives true here, while the field default on the no-argument path
        // is false.
        this.enabled = json.optBoolean("enabled", true);
    }

    /**
     * The copy is shallow: extras and json are the same objects as in the source, so changing one
     * map changes it for both, while the int and boolean fields are independent.
     */
    public final PaymentConfig copy() {
        PaymentConfig config = new PaymentConfig();
        config.extras = this.extras;
        config.json = this.json;
        config.id = this.id;
        config.ttl = this.ttl;
        config.type = this.type;
        config.retries = this.retries;
        config.delay = this.delay;
        config.maxSize = this.maxSize;
        config.enabled = this.enabled;
        config.timeout = this.timeout;
        config.active = this.active;
        return config;
    }

    @Override
    public final HashMap getErrors() {
        return this.extras;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeInt(this.ttl);
        // The type code goes out as text; PaymentConfigCreator turns it back with
        // ItemParser.parse.
        parcel.writeString(ItemParser.format(this.type));
        parcel.writeInt(this.retries);
        parcel.writeInt(this.delay);
        parcel.writeInt(this.maxSize);
        // The boolean is stored as a byte, 1 or 0.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.timeout);
    }
}
