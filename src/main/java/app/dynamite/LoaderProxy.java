/*
 * Client-side binder proxy for a module-loading service. Each method writes its arguments into a
 * parcel from obtainParcel: the context binder, then the module name, then int or long options. It
 * sends them with a fixed transaction code through the inherited transact, and wraps the returned
 * strong binder as a RemoteWrapper. The write order must match the order the remote side reads,
 * and each reply parcel is recycled once its binder has been read.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelTransport;
import parcel.ParcelCodec;
import wrapper.RemoteWrapper;
import wrapper.WrapperStub;

public final class LoaderProxy extends ParcelTransport {

    public LoaderProxy(IBinder binder, String ifaceName, int protoVersion) {
        super(binder, ifaceName, protoVersion);
    }

    public final RemoteWrapper loadModule(WrapperStub context, String moduleName,
                                          int minVersion) throws RemoteException {
        // Field order is context, module name, then minVersion, and the other methods keep the
        // same leading three fields.
        Parcel request = obtainParcel();
        ParcelCodec.writeBinder(request, context);
        request.writeString(moduleName);
        request.writeInt(minVersion);

        Parcel reply = transact(request, 2);
        // The reply is read for exactly one strong binder, and it is recycled right after, so it
        // must not be touched later.
        RemoteWrapper result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteWrapper loadModuleWithCache(WrapperStub context, String moduleName,
                                                   int minVersion, WrapperStub cacheBundle)
            throws RemoteException {
        Parcel request = obtainParcel();
        ParcelCodec.writeBinder(request, context);
        request.writeString(moduleName);
        request.writeInt(minVersion);
        // Same as loadModule plus a trailing cacheBundle binder, sent under its own transaction
        // code 8.
        ParcelCodec.writeBinder(request, cacheBundle);

        Parcel reply = transact(request, 8);
        RemoteWrapper result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteWrapper getModuleVersion(WrapperStub context, String moduleName,
                                                int minVersion) throws RemoteException {
        Parcel request = obtainParcel();
        ParcelCodec.writeBinder(request, context);
        request.writeString(moduleName);
        request.writeInt(minVersion);

        Parcel reply = transact(request, 4);
        RemoteWrapper result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteWrapper loadModuleTimed(WrapperStub context, String moduleName,
                                               boolean usePrimary, long timeoutMillis)
            throws RemoteException {
        Parcel request = obtainParcel();
        ParcelCodec.writeBinder(request, context);
        request.writeString(moduleName);
        // The boolean goes on the wire as an int, 1 for true and 0 for false, followed by the
        // timeout as a 64-bit long.
        request.writeInt(usePrimary ? 1 : 0);
        request.writeLong(timeoutMillis);

        Parcel reply = transact(request, 7);
        RemoteWrapper result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
