package util;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import app.screen.NamedDestination;

/** Navigation and camera helpers of the map screen. */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static void navigate(Object source, NamedDestination destination, HashMap extras) {
        app.navigation.EnumUtils.navigate(source, destination, extras);
    }

    public static CameraUpdate newLatLngZoom(LatLng position, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(position, zoom);
    }
}
