/*
 * Option record with id, label, minimum and maximum amounts and a frequency code. It implements
 * JsonParcelable, and PaymentOptionCreator reads the values back field by field. Only id, label,
 * the two amounts and frequency go into the parcel; json and extras do not.
 */
package app.model;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class PaymentOption implements JsonParcelable {
    public static final PaymentOptionCreator CREATOR = new PaymentOptionCreator();
    public final HashMap extras = new HashMap<>();
    public JSONObject json = new JSONObject();
    public int id = -1;
    public String label = "";
    /**
     * Both amount bounds default to -1 when nothing else is assigned.
     */
    public int minAmount = -1;
    public int maxAmount = -1;
    public int frequency = 1;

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
        parcel.writeString(this.label);
        parcel.writeInt(this.minAmount);
        parcel.writeInt(this.maxAmount);
        // Frequency is written as text through ItemParser.format, and the creator reverses it with
        // ItemParser.parse.
        parcel.writeString(ItemParser.format(this.frequency));
    }
}
