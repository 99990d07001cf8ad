/*
 * Maps each marker role to a default pin hue and returns fresh MarkerOptions carrying position,
 * title and icon; nothing is added to a map here, and the class has no state or instances.
 */
package markers;

import app.route.MarkerType;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Builds the map markers: titled with the place name, coloured by role.
 */
public final class AppContext {
    private AppContext() {
    }

    public static MarkerOptions createMarkerOptions(MarkerType markerType, String markerName, LatLng position) {
        float hue;
        // Start roles share green and end roles share red, fixed-line variants included; any role
        // not listed falls to azure, and a null markerType throws NullPointerException at this
        // switch.
        switch (markerType) {
            case DEPARTURE:
            case PICKUP:
            case DEPARTURE_FIXED_LINE:
                hue = BitmapDescriptorFactory.HUE_GREEN;
                break;
            case ARRIVAL:
            case DROPOFF:
            case ARRIVAL_FIXED_LINE:
                hue = BitmapDescriptorFactory.HUE_RED;
                break;
            case BUS:
                hue = BitmapDescriptorFactory.HUE_YELLOW;
                break;
            case SELECTED_NODE:
                hue = BitmapDescriptorFactory.HUE_ORANGE;
                break;
            default:
                hue = BitmapDescriptorFactory.HUE_AZURE;
                break;
        }
        return new MarkerOptions()
                .position(position)
                .title(markerName)
                .icon(BitmapDescriptorFactory.defaultMarker(hue));
    }
}
