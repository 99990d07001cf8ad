/*
 * Serves as the result callbacks of a PaymentLauncher and reads and writes its fields directly.
 * The success path records the customer token and launches the help webview; the failure path
 * reports the error message.
 */
package app.help.webview

import android.content.Intent
import androidx.activity.ComponentActivity
import app.core.AppUtils
import kotlin.jvm.internal.Lambda

/** Callbacks of [PaymentLauncher]: index 0 opens the help webview, any other index reports an error. */
class HelpWebviewLambda(
    private val launcher: PaymentLauncher,
    private val index: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(value: Any?, extra: Any?) {
        when (index) {
            0 -> {
                val url = value as String
                val customerToken = extra as String
                launcher.pendingToken = customerToken
                // Falls back to the fragment's activity. With neither, nothing is launched, but
                // pendingToken is already set.
                val activity: ComponentActivity? = launcher.activity ?: launcher.fragment?.activity
                if (activity != null) {
                    val intent: Intent = AppUtils.createHelpWebviewIntent(activity, url, launcher.title, null, "result")
                    launcher.resultLauncher?.launch(intent)
                }
            }
            else -> {
                val error = value as String
                (extra as Number).toInt()
                launcher.errorCallback?.invoke(null, error)
                // Both callbacks are cleared after reporting, so a later call finds neither set.
                launcher.successCallback = null
                launcher.errorCallback = null
            }
        }
    }
}
