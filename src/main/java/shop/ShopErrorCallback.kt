package shop

import android.content.Context
import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R

/**
 * Error of a credits purchase (message, code), or of its payment page (null, message): dismisses
 * loading, shows the message.
 */
class ShopErrorCallback(val dialog: BaseDialog, val context: Context, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        AppUtils.showErrorDialog(context, (p1 as? String) ?: p2.toString(), null, context.getString(R.string.ACTION_OK), null, null)
    }
}
