package phone;

import java.util.Locale;

/**
 * Country the phone number fields start on: the device's country (ISO name code, e.g. "FR"), or
 * France when the device names none.
 */
public final class CountryCodes {
    private CountryCodes() {
    }

    public static String getDefaultCountryCode() {
        String country = Locale.getDefault().getCountry();
        return country == null || country.isEmpty() ? "FR" : country;
    }
}
