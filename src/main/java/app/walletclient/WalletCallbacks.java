/*
 * The binder the wallet service calls back through. The constructor registers the descriptor.
 * onTransact handles only code 9 on a kind 1 instance. It reads a status, the ready flag and an
 * extras bundle in that order, then completes or fails the owned task.
 */
package app.walletclient;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import taskutil.ListenerTask;

/**
 * The binder the wallet service answers through. Kind 1 answers isReadyToPay: a success status
 * completes the task with the boolean answer, any other status fails it.
 */
public final class WalletCallbacks extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.wallet.internal.IWalletServiceCallbacks";
    public final int kind;
    public final ListenerTask listenerTask;

    public WalletCallbacks(int kind, ListenerTask listenerTask) {
        this.kind = kind;
        this.listenerTask = listenerTask;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes and kinds go to Binder's default handling.
        if (code != 9 || kind != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws a SecurityException when the caller's interface token is not this descriptor.
        data.enforceInterface(DESCRIPTOR);
        // An int flag precedes each parcelable, as in ParcelUtil.writeParcelable; with no status,
        // the call counts as an internal error and fails the task.
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_INTERNAL_ERROR;
        boolean ready = data.readInt() != 0;
        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : Bundle.EMPTY;
        if (status.isSuccess()) {
            // trySet ignores a second answer once the task is complete instead of throwing.
            listenerTask.task.trySetResult(ready);
        } else {
            listenerTask.task.trySetException(new ApiException(status));
        }
        // Returning true tells the binder the transaction was handled.
        return true;
    }
}
