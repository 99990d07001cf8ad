package app.account;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParcelable;

/**
 * A territory's payment settings: on/off, a label and the settings of each payment way (card
 * processor, onboard payment, hosted checkout, referral). Missing keys keep the defaults; a bad
 * value is kept in errors. Parcel layout (read back by ProfileCreator): json, enabled byte, label,
 * baseConfig, onboardingConfig, extraBaseConfig, referralConfig.
 */
public final class FeatureFlags implements JsonParcelable {
    public static final ProfileCreator CREATOR = new ProfileCreator();
    public final HashMap<String, String> errors = new HashMap<>();
    public JSONObject json = new JSONObject();
    public boolean enabled;
    public String label = "";
    public BaseConfig baseConfig = new PaymentConfig();
    public OnboardingConfig onboardingConfig = new OnboardingConfig();
    public BaseConfig extraBaseConfig = new AuthConfig();
    public ReferralConfig referralConfig = new ReferralConfig();
    // The names the start screens read: each payment way's switch as read from its own JSON
    // object ("stripe" card, "restrictions", "onboard" rides, "paypal" offers), the onboard
    // payment modes as the other options, and the card processor's settings.
    public BaseConfig cardOption = new BaseConfig();
    public BaseConfig paymentFlags = cardOption;
    public BaseConfig restrictions = new BaseConfig();
    public BaseConfig rides = new BaseConfig();
    public BaseConfig offers = new BaseConfig();
    public OnboardingConfig otherOptions = onboardingConfig;
    public PaymentConfig paymentConfig = (PaymentConfig) baseConfig;
    /** Google Pay settings; disabled unless the territory sends them. */
    public TokenConfig tokenConfig = new TokenConfig();
    /** The hosted checkout's settings (apiUrl, token); the same object as extraBaseConfig. */
    public AuthConfig authConfig = (AuthConfig) extraBaseConfig;

    public FeatureFlags() {
    }

    public FeatureFlags(JSONObject json) {
        if (json == null) {
            return;
        }
        this.json = json;
        try {
            if (!json.isNull("enabled")) {
                enabled = json.getBoolean("enabled");
            }
        } catch (JSONException e) {
            errors.put("enabled", e.toString());
        }
        try {
            if (!json.isNull("label")) {
                label = json.getString("label");
            }
        } catch (JSONException e) {
            errors.put("label", e.toString());
        }
        JSONObject card = readObject("stripe");
        if (card != null) {
            baseConfig = new PaymentConfig(card);
        }
        onboardingConfig = new OnboardingConfig(readObject("onboard"));
        JSONObject checkout = readObject("paypal");
        if (checkout != null) {
            extraBaseConfig = new AuthConfig(checkout);
        }
        JSONObject referral = readObject("referral");
        if (referral != null) {
            referralConfig = new ReferralConfig(referral);
        }
        cardOption = new BaseConfig(card);
        paymentFlags = cardOption;
        restrictions = new BaseConfig(readObject("restrictions"));
        rides = new BaseConfig(readObject("onboard"));
        offers = new BaseConfig(checkout);
        otherOptions = onboardingConfig;
        if (baseConfig instanceof PaymentConfig) {
            paymentConfig = (PaymentConfig) baseConfig;
        }
        JSONObject googlePay = readObject("google_pay");
        if (googlePay != null) {
            tokenConfig = new TokenConfig(googlePay);
        }
        authConfig = (AuthConfig) extraBaseConfig;
    }

    private JSONObject readObject(String key) {
        try {
            return json.isNull(key) ? null : json.getJSONObject(key);
        } catch (JSONException e) {
            errors.put(key, e.toString());
            return null;
        }
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public HashMap<String, String> getErrors() {
        return errors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeString(label);
        parcel.writeParcelable(baseConfig, flags);
        parcel.writeParcelable(onboardingConfig, flags);
        parcel.writeParcelable(extraBaseConfig, flags);
        parcel.writeParcelable(referralConfig, flags);
    }

    /** The hosted payment page's settings (the "hosted_payment" object); disabled when absent. */
    public final TokenConfig getTokenConfig() {
        JSONObject hosted = json.optJSONObject("hosted_payment");
        return hosted == null ? new TokenConfig() : new TokenConfig(hosted);
    }

    /** The PayPal checkout's settings, or null when the territory has no "paypal" object. */
    public final AuthConfig getAuthConfig() {
        return json.optJSONObject("paypal") != null && extraBaseConfig instanceof AuthConfig ? (AuthConfig) extraBaseConfig : null;
    }

    /**
     * The onboard payment modes' shown names (or names), joined with ", "; null when onboard
     * payment is off or lists no mode.
     */
    public final String getOnboardPayment() {
        ArrayList<Item> modes = onboardingConfig.getPaymentModes();
        if (!onboardingConfig.enabled || modes == null || modes.isEmpty()) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for (Item mode : modes) {
            names.add(mode.subtitle.length() > 0 ? mode.subtitle : mode.title);
        }
        return String.join(", ", names);
    }

    // The payment info button shows when payment is enabled on the territory.
    public boolean getShowPayment() {
        return enabled;
    }
}
