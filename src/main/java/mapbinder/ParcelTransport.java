package mapbinder;

import android.os.Parcel;
import android.os.RemoteException;

/** A settings channel that takes its arguments in a parcel and applies the call with the given code. */
public interface ParcelTransport {
    Parcel obtainParcel();

    void transact(Parcel parcel, int code) throws RemoteException;
}
