/*
 * A Binder the maps service calls on a marker tap. Code 1 reads the marker's binder, wraps it in a
 * Marker and asks the listener, then writes back whether the click was consumed. Other codes fall
 * back to Binder.
 */
package stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/** The binder the map calls on a marker tap; the reply says whether the listener consumed it. */
public final class MapEventListenerStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMarkerClickListener";
    private final GoogleMap.OnMarkerClickListener listener;

    public MapEventListenerStub(GoogleMap.OnMarkerClickListener listener) {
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
        // The strong binder read from the parcel goes through zzag.zzb into a new Marker, and the
        // listener's boolean is kept for the reply.
        boolean consumed = listener.onMarkerClick(new Marker(zzag.zzb(data.readStrongBinder())));
        reply.writeNoException();
        // The reply order is no-exception header, then an int: 1 when the listener consumed the
        // tap, 0 when it did not.
        reply.writeInt(consumed ? 1 : 0);
        return true;
    }
}
