package password

import android.app.Activity
import android.content.Context
import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R

/**
 * Ends a form request. Kind 0 gets an error (message first) and shows it; kind 1, made by the
 * (context, dialog) constructor, is the success of the add-card form and closes the screen. The
 * loading dialog is dismissed first either way.
 */
class FormCallback(val dialog: BaseDialog, val kind: Int, val context: Context) : (Any?, Any?) -> Unit, (Any?) -> Unit {

    constructor(context: Context, dialog: BaseDialog) : this(dialog, 1, context)

    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        when (kind) {
            0 -> AppUtils.showErrorDialog(context, p1 as String, null, context.getString(R.string.ACTION_OK), null, null)
            else -> (context as Activity).finish()
        }
    }

    /** As a one-argument callback (the add-card form's success), the value is the only argument. */
    override fun invoke(p1: Any?) {
        invoke(p1, null)
    }
}
