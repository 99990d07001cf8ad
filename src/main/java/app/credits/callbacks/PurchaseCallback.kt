package app.credits.callbacks

import android.app.Activity
import app.resources.AppUtils
import androidx.appcompat.app.AlertDialog
import io.ralbetia.padamvx.R

/**
 * The outcome of a credit purchase on the credits shop: kind 2 is the success (the loading dialog
 * closes and the shop finishes with RESULT_OK), kind 3 the error (the dialog closes and the error
 * message is shown).
 */
class PurchaseCallback(val dialog: AlertDialog, val activity: Activity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        if (kind == 2) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            AppUtils.showErrorDialog(activity, p1 as String, null, activity.getString(R.string.ACTION_OK), null, null)
        }
    }
}
