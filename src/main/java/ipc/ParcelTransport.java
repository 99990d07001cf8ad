package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: requests start with the interface token, and each call is
 * sent under its transaction code and answered with a reply parcel the caller recycles.
 */
public class ParcelTransport implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    protected final int protoVersion;

    public ParcelTransport(IBinder remote, String descriptor, int protoVersion) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.protoVersion = protoVersion;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under code and returns the reply; data is recycled either way. */
    protected final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
