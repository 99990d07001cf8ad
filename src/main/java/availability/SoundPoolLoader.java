package availability;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Asks whether Play services of at least a version are installed and usable (0 when they are). */
public final class SoundPoolLoader {
    private final GoogleApiAvailabilityLight availability;

    public SoundPoolLoader(GoogleApiAvailabilityLight availability) {
        this.availability = availability;
    }

    public final int getAvailability(Context context, int minVersion) {
        return availability.isGooglePlayServicesAvailable(context, minVersion);
    }
}
