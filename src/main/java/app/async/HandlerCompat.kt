/*
 * Builds a Handler for a given Looper that marks its messages asynchronous where the platform
 * allows it, picking the route by SDK level. When the companion is first loaded it also tries to
 * build one for the main looper.
 */
package app.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class HandlerCompat {
    companion object {
        @JvmField val defaultFlags: Int = 0
        @Volatile private var choreographer: Choreographer? = null

        init {
            // A failure while creating the main-looper handler is swallowed.
            val mainHandler = runCatching { CallbackHost(createMainHandler(Looper.getMainLooper())) }.getOrNull()
        }

        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // From API 28 the public static createAsync is called reflectively; older releases try
            // the constructor whose third argument requests async messages, and only
            // NoSuchMethodException falls back to a plain Handler.
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                ).newInstance(looper, null, true)

            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
