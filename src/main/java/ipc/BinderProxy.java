package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/** A client-side proxy to a maps binder interface: data parcels with the interface token, and calls. */
public class BinderProxy extends zza {
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainData() {
        return zza();
    }

    /** Calls code and returns the reply, which the caller recycles. */
    public final Parcel transactForResult(Parcel data, int code) throws RemoteException {
        return zzJ(code, data);
    }

    public final void transactVoid(Parcel data, int code) throws RemoteException {
        zzc(code, data);
    }
}
