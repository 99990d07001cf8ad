package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

/**
 * Rebuilds a Booking. The reads follow the writer's order: JSON, four ints, two BookingSettings,
 * two BaseConfig, ServiceSettings, then the capacity and the multi-date flag.
 */
public final class SettingsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The try covers only the JSON parse; the other reads raise no checked exception.
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            Booking booking = new Booking();
            String json = parcel.readString();
            if (json != null) {
                booking.json = new JSONObject(json);
            }
            // The four ints are read in the order id, state, priority, seats, and must match the
            // writer exactly.
            booking.id = parcel.readInt();
            booking.state = parcel.readInt();
            booking.priority = parcel.readInt();
            booking.seats = parcel.readInt();
            BookingSettings settings = (BookingSettings) parcel.readParcelable(BookingSettings.class.getClassLoader());
            // A null Parcelable read keeps the Booking's default value, here and for the four
            // reads below.
            if (settings != null) {
                booking.settings = settings;
            }
            BookingSettings defaultSettings = (BookingSettings) parcel.readParcelable(BookingSettings.class.getClassLoader());
            if (defaultSettings != null) {
                booking.defaultSettings = defaultSettings;
            }
            // The two BaseConfig values are read separately, so link and secondaryLink can differ
            // after the read.
            BaseConfig link = (BaseConfig) parcel.readParcelable(BaseConfig.class.getClassLoader());
            if (link != null) {
                booking.link = link;
            }
            BaseConfig secondaryLink = (BaseConfig) parcel.readParcelable(BaseConfig.class.getClassLoader());
            if (secondaryLink != null) {
                booking.secondaryLink = secondaryLink;
            }
            ServiceSettings serviceSettings = (ServiceSettings) parcel.readParcelable(ServiceSettings.class.getClassLoader());
            if (serviceSettings != null) {
                booking.serviceSettings = serviceSettings;
            }
            // The capacity comes after every Parcelable, so a Parcelable that reads or writes too
            // many bytes corrupts it.
            booking.capacity = parcel.readInt();
            // The flag is one byte, and any nonzero value means true.
            booking.multiDateEnabled = parcel.readByte() != 0;
            return booking;
        } catch (JSONException e) {
            // The throw only satisfies the compiler; sneakyThrow throws the JSONException itself.
            throw sneakyThrow(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Sized for the Parcelable array protocol; every slot starts as null.
        return new Booking[i];
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased at runtime, so the checked exception propagates unchanged while T is
        // inferred as unchecked.
        throw (T) throwable;
    }
}
