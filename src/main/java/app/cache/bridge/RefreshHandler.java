/*
 * A main-thread Handler that turns a message whose what equals 1 into a refetch of the current
 * reservation on its ReservationService. Messages with any other what are ignored. The service is
 * held weakly, so a message that arrives after the service has been collected does nothing.
 */
package app.cache.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;

public final class RefreshHandler extends Handler {
    public final int what;
    public final WeakReference owner;
    /** The message that asks for a refetch (the same as what). */
    public final int refreshMessage;

    public RefreshHandler(ReservationService reservationService) {
        // Because it is bound to the main looper, handleMessage runs on the UI thread whichever
        // thread posts the message.
        super(Looper.getMainLooper());
        CommonUtilsKt.checkNotNullParameter(reservationService, "service");
        this.what = 1;
        this.refreshMessage = this.what;
        this.owner = new WeakReference(reservationService);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        CommonUtilsKt.checkNotNullParameter(message, "msg");
        if (message.what == this.what) {
            ReservationService reservationService = (ReservationService) this.owner.get();
            if (reservationService != null) {
                reservationService.fetchCurrentReservation();
            }
        }
    }
}
