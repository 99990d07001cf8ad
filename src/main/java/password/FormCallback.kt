package password

import android.content.Context
import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R

/**
 * Ends a form request with an error (message first): the loading dialog is dismissed and the
 * message shown.
 */
class FormCallback(val dialog: BaseDialog, val kind: Int, val context: Context) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        AppUtils.showErrorDialog(context, p1 as String, null, context.getString(R.string.ACTION_OK), null, null)
    }
}
