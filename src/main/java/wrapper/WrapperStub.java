/*
 * Binds a local object to a fixed interface descriptor and turns any binder back into that
 * interface: the same-process object when the binder holds one, otherwise a proxy that keeps only
 * the binder.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The local side of a {@link RemoteWrapper}; {@link #asInterface} gives the local object or a proxy. */
public abstract class WrapperStub extends Binder implements RemoteWrapper {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public WrapperStub() {
        // Attaching under DESCRIPTOR is what lets queryLocalInterface in asInterface hand this
        // object back.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A null binder gives null.
     */
    public static RemoteWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteWrapper) {
            return (RemoteWrapper) local;
        }
        // Any other binder is wrapped; the proxy makes no transactions and its asBinder returns
        // that same binder.
        return new Proxy(binder);
    }

    private static final class Proxy implements RemoteWrapper {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
