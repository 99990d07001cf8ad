/*
 * A Binder the maps service calls across processes. attachInterface registers it under the
 * descriptor, so a local query gets this object back, and onTransact turns transaction code 1 into
 * onCameraIdle.
 */
package stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;

/** The binder the map calls when the camera stops moving. */
public final class MapCallbackStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnCameraIdleListener";
    private final GoogleMap.OnCameraIdleListener listener;

    public MapCallbackStub(GoogleMap.OnCameraIdleListener listener) {
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Reads and checks the interface token the caller wrote first; a mismatch throws before
        // the listener runs.
        data.enforceInterface(DESCRIPTOR);
        listener.onCameraIdle();
        // Lets the caller's exception check pass; the reply carries nothing else.
        reply.writeNoException();
        return true;
    }
}
