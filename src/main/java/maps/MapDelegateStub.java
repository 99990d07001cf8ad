package maps;

import android.os.IBinder;

import ipc.BinderProxy;

/** The proxy to a map's remote delegate (IGoogleMapDelegate). */
public final class MapDelegateStub extends BinderProxy {
    public MapDelegateStub(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
