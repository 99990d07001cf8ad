package phone

import android.content.Context
import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R

/** Error of the phone validation-code request (message, code): dismisses loading, shows the message. */
class PhoneErrorCallback(val dialog: BaseDialog, val context: Context, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        AppUtils.showErrorDialog(context, p1 as String, null, context.getString(R.string.ACTION_OK), null, null)
    }
}
