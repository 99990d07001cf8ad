/*
 * Works as a two-argument callback taking a message and a code. It closes the held dialog, then
 * shows an error dialog on the held activity with that message and an OK-labelled button. invoke
 * reorders its arguments into showError's order, and neither branch reads the error code.
 */
package app.obnolio.actions

import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.userinfo.account.editcontacts.editusernotifycontact.EditUserNotifyContactActivity

class ErrorDialogAction(
        private val dialog: BaseDialog,
        private val activity: EditUserNotifyContactActivity,
        private val variant: Int
) : (String, Int) -> Unit {
    /**
     * Parameters come as (code, message), the reverse of invoke, so positional callers must follow
     * this order. AppUtils.showErrorDialog gets the activity as host, the message as body, and
     * null in the other three slots.
     */
    fun showError(errorCode: Int, error: String) {
        when (variant) {
            0 -> {
                dialog.dismiss()
                AppUtils.showErrorDialog(
                        activity,
                        error,
                        null,
                        // R.string.ACTION_OK
                        activity.getString(2131886166),
                        null,
                        null
                )
            }
            else -> {
                dialog.dismiss()
                AppUtils.showErrorDialog(
                        activity,
                        error,
                        null,
                        // R.string.ACTION_OK
                        activity.getString(2131886166),
                        null,
                        null
                )
            }
        }
    }

    override fun invoke(error: String, errorCode: Int) {
        showError(errorCode, error)
    }
}
