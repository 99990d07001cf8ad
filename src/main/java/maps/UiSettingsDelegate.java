package maps;

import android.os.IBinder;

import ipc.BinderProxy;

/** The proxy to a map's remote UI settings (IUiSettingsDelegate); kind is the proxy's role. */
public final class UiSettingsDelegate extends BinderProxy {
    public final int kind;

    public UiSettingsDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
        this.kind = kind;
    }
}
