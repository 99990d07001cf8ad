/*
 * Second binder proxy with the same parcel layout rules as LoaderProxy. Both methods write
 * context, module name, minVersion and cacheBundle in that order, differ only in transaction code
 * (2 or 3), and return the reply's strong binder as a RemoteWrapper after recycling the reply.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelTransport;
import parcel.ParcelCodec;
import wrapper.RemoteWrapper;
import wrapper.WrapperStub;

public final class LoaderProxyV2 extends ParcelTransport {

    public LoaderProxyV2(IBinder binder, String ifaceName, int protoVersion) {
        super(binder, ifaceName, protoVersion);
    }

    public final RemoteWrapper loadModuleAlt(WrapperStub context, String moduleName,
                                             int minVersion, WrapperStub cacheBundle)
            throws RemoteException {
        Parcel request = obtainParcel();
        ParcelCodec.writeBinder(request, context);
        request.writeString(moduleName);
        request.writeInt(minVersion);
        // The cacheBundle binder is written last, and the receiving side must read it after
        // minVersion.
        ParcelCodec.writeBinder(request, cacheBundle);

        Parcel reply = transact(request, 2);
        RemoteWrapper result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteWrapper loadModuleAltWithCache(WrapperStub context, String moduleName,
                                                      int minVersion, WrapperStub cacheBundle)
            throws RemoteException {
        Parcel request = obtainParcel();
        ParcelCodec.writeBinder(request, context);
        request.writeString(moduleName);
        request.writeInt(minVersion);
        ParcelCodec.writeBinder(request, cacheBundle);

        // The body is identical to loadModuleAlt, so the transaction code is the only thing that
        // tells the two calls apart.
        Parcel reply = transact(request, 3);
        RemoteWrapper result = WrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
