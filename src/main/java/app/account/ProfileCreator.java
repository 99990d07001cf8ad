/*
 * Rebuilds a FeatureFlags from a Parcel by reading a JSON string, an enabled byte, a label, then
 * four parcelables in fixed order: BaseConfig, OnboardingConfig, a second BaseConfig, and
 * ReferralConfig. No id is read. The label and each nested object replace their fields only when
 * non-null. A malformed JSON string leaves the method as the original JSONException through
 * sneakyThrow.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class ProfileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        FeatureFlags item = new FeatureFlags();

        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        // A nonzero byte means true, so 1 gives true and 0 gives false.
        boolean enabled = parcel.readByte() != 0;
        item.enabled = enabled;

        String label = parcel.readString();
        if (label != null) {
            item.label = label;
        }

        // The two BaseConfig reads are told apart only by position. The first goes to baseConfig
        // and the second to extraBaseConfig, so their order must match the writer.
        BaseConfig baseConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        if (baseConfig != null) {
            item.baseConfig = baseConfig;
        }

        OnboardingConfig onboardingConfig = parcel.readParcelable(OnboardingConfig.class.getClassLoader());
        if (onboardingConfig != null) {
            item.onboardingConfig = onboardingConfig;
        }

        BaseConfig extraBaseConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        if (extraBaseConfig != null) {
            item.extraBaseConfig = extraBaseConfig;
        }

        ReferralConfig referralConfig = parcel.readParcelable(ReferralConfig.class.getClassLoader());
        if (referralConfig != null) {
            item.referralConfig = referralConfig;
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new FeatureFlags[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the JSONException unchanged while letting createFromParcel
        // declare no checked exception.
        throw (T) thrown;
    }
}
