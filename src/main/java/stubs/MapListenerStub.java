/*
 * A Binder the maps service calls on a map tap. Code 1 reads an optional LatLng and hands it to
 * the listener, if there is one. The reply always reports success for that code.
 */
package stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/** The binder the map calls on a tap, with the tapped position; a null listener ignores taps. */
public final class MapListenerStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMapClickListener";
    private final GoogleMap.OnMapClickListener listener;

    public MapListenerStub(GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // A nonzero int means a LatLng follows in the parcel; 0 means none was written, so point
        // stays null and the listener receives null.
        LatLng point = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
        // With a null listener the tap is still read and answered with writeNoException, so the
        // caller sees a normal reply.
        if (listener != null) {
            listener.onMapClick(point);
        }
        reply.writeNoException();
        return true;
    }
}
