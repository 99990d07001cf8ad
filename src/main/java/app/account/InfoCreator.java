package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

/**
 * Rebuilds an OnboardingConfig in write order: json, id, enabled byte, info URL. Its payment modes
 * are not parceled; they are parsed again from the json.
 */
public final class InfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        OnboardingConfig item = new OnboardingConfig();

        // All reads share one try, so a JSON failure is printed and skips the rest, which keep
        // defaults.
        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }
            item.setPaymentModes(OnboardingConfig.parseItems(item.json.optJSONArray("onboard_payment_modes")));

            int id = parcel.readInt();
            item.id = id;

            // Any non-zero byte reads as true.
            boolean enabled = parcel.readByte() != 0;
            item.enabled = enabled;

            String infoUrl = parcel.readString();
            item.infoUrl = infoUrl;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new OnboardingConfig[size];
    }
}
