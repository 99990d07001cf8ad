/*
 * Runnable that holds one listener call until an executor runs it. Kind 0 delivers the code and
 * payload as a message, kind 1 delivers only the code as a state change, and any other kind sends
 * a message to a VersionedKeyStore's listener.
 */
package app.phone.support;

import java.io.Serializable;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    public DeferredAction(Object target, int code, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((EventListener) this.target).onMessage(this.code, this.payload);
                return;
            }
            case 1: {
                ((EventListener) this.target).onStateChanged(this.code);
                return;
            }
            // Here target must be a VersionedKeyStore, which VersionedKeyStore.dispatch ensures by
            // building these actions with kind 2.
            default: {
                ((VersionedKeyStore) this.target).listener.onMessage(this.code, this.payload);
                return;
            }
        }
    }
}
