package app.ride.ui

import android.app.Activity
import app.account3.Analytics
import app.runtime.BaseDialog
import contact.DialogRestartListener

/**
 * Ends a request shown behind a loading dialog: the dialog is dismissed first. Kind 13 (the
 * account was deleted) then signs the user out and restarts the app from its start screen.
 */
class LoadingDialogCallback(val dialog: BaseDialog, val activity: Activity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        dialog.dismiss()
        if (kind == 13) {
            Analytics.getPaymentService().logout(true)
            DialogRestartListener(0, activity).onClick(null, 0)
        }
    }
}
