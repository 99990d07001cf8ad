/*
 * Reports an error message in one of two ways, chosen by kind. Kind 0 posts a DispatchRunnable to
 * the main looper, and any other kind shows an error dialog with an OK button.
 */
package app.errors

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.b_2
import io.ralbetia.padamvx.R
import app.resources.AppUtils
import app.runtime.DispatchRunnable

class ErrorMessageHandler(val holder: b_2, val kind: Int) : (String, Int) -> Unit {
    fun reportError(code: Int, error: String) {
        when (kind) {
            0 -> {
                // Posting to the main looper runs the dispatch on the UI thread, even when this is
                // called from a background thread.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(holder, 8, error))
            }
            else -> {
                val context = holder.b as Context
                val okString = context.getString(R.string.ACTION_OK)
                AppUtils.showErrorDialog(
                    context,
                    error,
                    null,
                    okString,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Callers of the function type pass the message first, and it is swapped into reportError's
     * (code, error) order here.
     */
    override operator fun invoke(error: String, code: Int) {
        reportError(code, error)
    }
}
