package mapui;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.UiSettingsDelegate;

/** A map's UI settings over its remote delegate; kind is the holder's role. */
public final class UiSettingsHolder {
    public final int kind;
    public final UiSettingsDelegate delegate;

    public UiSettingsHolder(int kind, UiSettingsDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /** Turns every gesture (scroll, zoom, tilt, rotate) on or off. */
    public final void setAllGesturesEnabled(boolean enabled) {
        try {
            android.os.Parcel data = delegate.obtainData();
            data.writeInt(enabled ? 1 : 0);
            delegate.transactVoid(data, 8);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
