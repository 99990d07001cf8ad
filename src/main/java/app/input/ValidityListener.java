package app.input;

import com.hbb20.CountryCodePicker;

/**
 * Told whether the number typed in a country-code picker's field is valid
 * (CountryCodePicker.setPhoneNumberValidityChangeListener).
 */
public interface ValidityListener extends CountryCodePicker.PhoneNumberValidityChangeListener {
}
