package app.phone.support;

import com.hbb20.CountryCodePicker;

/**
 * Told when the country of a country-code picker changes (CountryCodePicker.setOnCountryChangeListener).
 */
public interface CountryChangeListener extends CountryCodePicker.OnCountryChangeListener {
    void onCountryChanged();

    @Override
    default void onCountrySelected() {
        onCountryChanged();
    }
}
