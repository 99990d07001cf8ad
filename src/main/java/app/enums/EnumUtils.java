package app.enums;

import java.util.HashMap;

import app.screen.NamedDestination;
import io.ralbetia.padamvx.phoneverification.ValidatePhoneActivity;

/** Screen helpers: opening a destination, and the phone check screen without a stored number. */
public class EnumUtils {
    /** Opens [destination] from an activity or a fragment, extras travelling under "extra-hashmap". */
    public static void navigate(Object source, NamedDestination destination, HashMap extras) {
        app.navigation.EnumUtils.navigate(source, destination, extras);
    }

    /** No number is stored: the phone field stays open for the user to type one. */
    public static void handleMissingPhoneNumber(ValidatePhoneActivity activity) {
        activity.phoneNumberView.setPhoneInputEnabled(true);
    }
}
