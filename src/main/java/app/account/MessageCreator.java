/*
 * Rebuilds a ServiceInfo from a Parcel by reading a JSON string, a background image URL, a web
 * URL, a list of slider image URLs and a short image URL, in that order. Its links are not
 * parceled but derived again from the parsed JSON. No id is read.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class MessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        ServiceInfo item = new ServiceInfo();

        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
                // Links are derived only when a JSON string is present, so a null string leaves
                // both json and links as constructed.
                item.links = ServiceInfo.readLinks(item.json);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        String backgroundImageUrl = parcel.readString();
        // The background and short image URLs are stored even when null. The web URL and slider
        // list keep their initial values when null.
        item.backgroundImageUrl = backgroundImageUrl;

        String webUrl = parcel.readString();
        if (webUrl != null) {
            item.webUrl = webUrl;
        }

        // createStringArrayList yields null when a null list was written, which is why the result
        // is checked.
        ArrayList<String> sliderImageUrls = parcel.createStringArrayList();
        if (sliderImageUrls != null) {
            item.sliderImageUrls = sliderImageUrls;
        }

        String shortImageUrl = parcel.readString();
        item.shortImageUrl = shortImageUrl;

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceInfo[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
