package dispatch

import android.os.Handler
import android.os.Looper

/** Runs posted work on the main thread; pending work is cancelled through [handler]. */
open class HandlerDispatcher {
    @JvmField val handler = Handler(Looper.getMainLooper())
}
