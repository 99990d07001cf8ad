package mapinternal;

import android.os.Parcel;

import com.google.android.gms.maps.UiSettings;

import mapbinder.ParcelTransport;

/**
 * The map's UI settings reached by call code: the parcel holds one int flag (0 = off), and the
 * code picks the setting, in the order of the settings interface (1 zoom controls, 2 compass,
 * 3 my-location button, 4 scroll, 5 zoom, 6 tilt, 7 rotate, 8 all gestures, 18 map toolbar).
 */
public final class UiSettingsStub implements ParcelTransport {
    public final UiSettings settings;

    public UiSettingsStub(UiSettings settings) {
        this.settings = settings;
    }

    @Override
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    @Override
    public void transact(Parcel parcel, int code) {
        try {
            parcel.setDataPosition(0);
            boolean enabled = parcel.readInt() != 0;
            switch (code) {
                case 1: settings.setZoomControlsEnabled(enabled); break;
                case 2: settings.setCompassEnabled(enabled); break;
                case 3: settings.setMyLocationButtonEnabled(enabled); break;
                case 4: settings.setScrollGesturesEnabled(enabled); break;
                case 5: settings.setZoomGesturesEnabled(enabled); break;
                case 6: settings.setTiltGesturesEnabled(enabled); break;
                case 7: settings.setRotateGesturesEnabled(enabled); break;
                case 8: settings.setAllGesturesEnabled(enabled); break;
                case 18: settings.setMapToolbarEnabled(enabled); break;
                default: throw new IllegalArgumentException("Unknown UI settings call " + code);
            }
        } finally {
            parcel.recycle();
        }
    }
}
