package validation

import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.userinfo.account.editphone.EditUserPhoneActivity

/**
 * Answer to the phone number validation sent from the edit phone screen. Both kinds close the
 * loading dialog first; kind 1 (success) closes the screen, any other kind shows the error
 * (message, code) in a dialog.
 */
class PhoneValidationCallback(val dialog: BaseDialog, val activity: EditUserPhoneActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        when (kind) {
            1 -> activity.finish()
            else -> AppUtils.showErrorDialog(activity, p1 as String, null, activity.getString(R.string.ACTION_OK), null, null)
        }
    }
}
