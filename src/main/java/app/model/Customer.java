package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.session.PhoneNumberHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in customer, parsed from the profile's "user" object. writeToParcel writes the
 * fields in the order JsonItemCreator reads them.
 */
public final class Customer implements PhoneNumberHolder, Parcelable {
    public static final JsonItemCreator CREATOR = new JsonItemCreator();

    public JSONObject json = new JSONObject();
    public String id;
    public int level;
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String phone = "";
    public int gender;
    public boolean isVip;
    public boolean isActive;
    public String locale = "";
    public Booking booking;
    public HomeOffice homeOffice;
    public List discounts = new ArrayList();
    public final HashMap extras = new HashMap();
    public final HashMap metadata = new HashMap();
    /** Full name shown in the drawer header. */
    public String name = "";
    /** Name shown in the welcome message. */
    public String displayName = "";
    /** Territory key the customer belongs to. */
    public String territory;
    public boolean ratingDisabled;
    public boolean optInMarket;
    public JSONObject customFields = new JSONObject();
    /** The last past ride offered for rating; null when none. */
    public Booking2 lastReservationToRate;
    public WeightedItem sponsorCode;
    public ArrayList availableDiscountProfiles = new ArrayList();

    public Customer() {
    }

    public Customer(JSONObject json) {
        this.json = json;
        Object rawId = json.opt("id");
        id = rawId == null || rawId == JSONObject.NULL ? null : String.valueOf(rawId);
        level = json.optInt("level", 0);
        firstName = json.optString("first_name", "");
        lastName = json.optString("last_name", "");
        email = json.optString("email", "");
        phone = json.optString("phone_number", "");
        gender = json.optInt("gender", 0);
        isVip = json.optBoolean("is_vip", false);
        isActive = json.optBoolean("is_active", true);
        locale = json.optString("locale", "");
        territory = json.isNull("territory") ? null : json.optString("territory");
        ratingDisabled = json.optBoolean("rating_disabled", false);
        optInMarket = json.optBoolean("opt_in_market", false);
        JSONObject fields = json.optJSONObject("custom_fields");
        if (fields != null) {
            customFields = fields;
        }
        name = (firstName + " " + lastName).trim();
        displayName = firstName.isEmpty() ? name : firstName;
        JSONArray profiles = json.optJSONArray("available_discount_profiles");
        if (profiles != null) {
            for (int i = 0; i < profiles.length(); i++) {
                availableDiscountProfiles.add(new Discount(profiles.optJSONObject(i)));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeString(id);
        parcel.writeInt(level);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeInt(gender);
        parcel.writeByte((byte) (isVip ? 1 : 0));
        parcel.writeByte((byte) (isActive ? 1 : 0));
        parcel.writeString(locale);
        parcel.writeParcelable(booking, flags);
        parcel.writeParcelable(homeOffice, flags);
        parcel.writeTypedArray((Discount[]) discounts.toArray(new Discount[0]), flags);
        writeMap(parcel, extras);
        writeMap(parcel, metadata);
    }

    private static void writeMap(Parcel parcel, Map map) {
        parcel.writeInt(map.size());
        for (Object entry : map.entrySet()) {
            parcel.writeString(String.valueOf(((Map.Entry) entry).getKey()));
            parcel.writeString(String.valueOf(((Map.Entry) entry).getValue()));
        }
    }
}
