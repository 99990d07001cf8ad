package app.account;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

import app.json.JsonParcelable;

/**
 * writeToParcel's order here must match what CREATOR reads, field for field.
 */
public final class Profile implements JsonParcelable {
    public static final EventCreator CREATOR = new EventCreator();
    public final HashMap attributes = new HashMap();
    /**
     * getId returns -1 until sessionId is assigned.
     */
    public int sessionId = -1;
    public JSONObject payload = new JSONObject();
    public AppSettings header = new AppSettings();
    public UserProfile account = new UserProfile();
    public FeaturesInfo status = new FeaturesInfo();
    public RideOptions plan = new RideOptions();
    public AppState syncState = AppState.UP_TO_DATE;
    public List tags = new ArrayList();

    @Override // app.model.JsonParcelable
    public final JSONObject getJson() {
        return this.payload;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // app.model.JsonParcelable
    public final int getId() {
        return this.sessionId;
    }

    @Override // app.model.JsonParcelable
    public final HashMap getErrors() {
        return this.attributes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // The payload is written as its JSON text and parsed back by the reader.
        parcel.writeString(this.payload.toString());
        parcel.writeInt(this.sessionId);
        parcel.writeParcelable(this.header, i);
        parcel.writeParcelable(this.account, i);
        parcel.writeParcelable(this.status, i);
        parcel.writeParcelable(this.plan, i);
        // The sync state is written as its string value, not its ordinal.
        parcel.writeString(this.syncState.getValue());
        parcel.writeTypedList(this.tags);
        // Attributes are written as a count, then alternating key and value strings. Every key and
        // value must be a String, or the cast throws ClassCastException.
        parcel.writeInt(this.attributes.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            parcel.writeString(key);
            parcel.writeString(value);
        }
    }

    /** The regional user settings (login type, time zone, messages), as "settings". */
    public final UserProfile getSettings() {
        return this.account;
    }

    /** The ride and driver rating switches (rideRate, driverRate). */
    public final RideOptions getRatingFlags() {
        return plan;
    }

    /** The legal links the app opens (terms of use, privacy policy), as "links". */
    public final Links links = new Links();

    /** Link texts; an empty link opens nothing useful, so callers get "" until one is set. */
    public static final class Links {
        public String termsLink = "";
        public String privacyLink = "";
    }

    /** The territory's own wordings the forms compare labels against. */
    public final Strings strings = new Strings();

    public static final class Strings {
        /** The territory's personal-data agreement label; null when it sets none. */
        public String dataAgreementLabel;
    }

    /**
     * The user settings and the sign-up fields under the names the sign-up form reads; the same
     * objects as account and tags, set again wherever a profile is installed or read back
     * (ParametersCallback, EventCreator).
     */
    public UserProfile settings = account;
    public List customFields = tags;
}
