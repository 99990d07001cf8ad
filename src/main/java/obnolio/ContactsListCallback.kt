package obnolio

import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.userinfo.account.editcontacts.EditUserContactActivity

/**
 * Failure of the notify contacts request: closes the loading dialog and shows the error message
 * (message, code, body).
 */
class ContactsListCallback(
    val loadingDialog: BaseDialog,
    val listener: EditUserContactActivity,
    val action: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(message: Any?, code: Any?, body: Any?) {
        loadingDialog.dismiss()
        AppUtils.showErrorDialog(listener, message as String, null, listener.getString(R.string.ACTION_OK), null, null)
    }
}
