/*
 * Rebuilds an AppSettings from a Parcel by reading its fields strictly in sequence, since a Parcel
 * has no field names and each read takes the next value. The order is a JSON string, an int id, a
 * name, a typed list of PhoneContact entries, three more strings, ten optional strings, and
 * finally a counted set of error key/value pairs. createFromParcel does all the reading and
 * newArray supplies typed arrays. sneakyThrow lets a JSON parse failure leave the method as the
 * original JSONException.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class ArticleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        AppSettings item = new AppSettings();

        // A null JSON string leaves item.json as the constructor set it. A malformed string ends
        // the whole read through sneakyThrow, so no later field is read.
        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        int id = parcel.readInt();
        item.id = id;

        String name = parcel.readString();
        item.name = name;

        // The list is attached to the item before readTypedList fills it, so the item holds the
        // same instance that receives the contacts.
        ArrayList<PhoneContact> contacts = new ArrayList<>();
        item.contacts = contacts;
        parcel.readTypedList(contacts, PhoneContact.CREATOR);

        // version, locale and theme are stored even when the parcel holds null, which replaces
        // whatever AppSettings set at construction.
        String version = parcel.readString();
        item.version = version;

        String locale = parcel.readString();
        item.locale = locale;

        String theme = parcel.readString();
        item.theme = theme;

        // From here on, each string replaces its field only when non-null, so a null in the parcel
        // keeps AppSettings' own initial value.
        String primaryColor = parcel.readString();
        if (primaryColor != null) {
            item.primaryColor = primaryColor;
        }

        String secondaryColor = parcel.readString();
        if (secondaryColor != null) {
            item.secondaryColor = secondaryColor;
        }

        String accentColor = parcel.readString();
        if (accentColor != null) {
            item.accentColor = accentColor;
        }

        String fontFamily = parcel.readString();
        if (fontFamily != null) {
            item.fontFamily = fontFamily;
        }

        String iconUrl = parcel.readString();
        if (iconUrl != null) {
            item.iconUrl = iconUrl;
        }

        String splashUrl = parcel.readString();
        if (splashUrl != null) {
            item.splashUrl = splashUrl;
        }

        String analyticsKey = parcel.readString();
        if (analyticsKey != null) {
            item.analyticsKey = analyticsKey;
        }

        String supportEmail = parcel.readString();
        if (supportEmail != null) {
            item.supportEmail = supportEmail;
        }

        String supportPhone = parcel.readString();
        if (supportPhone != null) {
            item.supportPhone = supportPhone;
        }

        String privacyUrl = parcel.readString();
        if (privacyUrl != null) {
            item.privacyUrl = privacyUrl;
        }

        // The tail is an int count followed by key/value string pairs, and a pair is stored only
        // when both strings are non-null. For example, a count of 2 followed by "a", "x", "b", "y"
        // puts a→x and b→y into errors.
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            String errorKey = parcel.readString();
            if (errorKey != null) {
                String errorValue = parcel.readString();
                if (errorValue != null) {
                    item.errors.put(errorKey, errorValue);
                }
            }
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppSettings[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original checked exception is
        // thrown unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)" so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
