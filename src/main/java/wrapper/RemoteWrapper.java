package wrapper;

import android.os.IInterface;

/** An object passed across a binder as an opaque wrapper. */
public interface RemoteWrapper extends IInterface {
}
