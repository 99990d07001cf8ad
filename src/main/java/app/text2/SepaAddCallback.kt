/*
 * Reports failures from the add-SEPA flow. Every path dismisses the held dialog and may then show
 * an error dialog with an OK button. SepaAddStepHandler creates index 1 for the set-default call
 * and index 2 for the wallet fetch.
 */
package app.text2

import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.user_payment_method.add.SepaAddWalletActivity
import app.resources.AppUtils
import app.runtime.BaseDialog

class SepaAddCallback(
    val dialog: BaseDialog,
    val activity: SepaAddWalletActivity,
    val caseIndex: Int,
) : (Any?, Any?) -> Unit {

    // caseIndex selects which callback variant this instance acts as
    override fun invoke(p1: Any?, p2: Any?) {
        // Only index 1 reads a nullable string then a string. Every other index reads a string
        // then a number.
        when (caseIndex) {
            0 -> {
                showError((p2 as Number).toInt(), p1 as String)
            }
            1 -> {
                displayErrorDialog(p1 as String?, p2 as String)
            }
            else -> {
                showError((p2 as Number).toInt(), p1 as String)
            }
        }
    }

    private fun displayErrorDialog(
        result: String?,
        defaultErrorMessage: String,
    ) {
        dialog.dismiss()
        // A null result leaves the screen with the dialog dismissed and nothing shown.
        if (result != null) {
            AppUtils.showErrorDialog(activity, result, showDialogText = activity.getString(R.string.ACTION_OK))
        }
    }

    fun showError(
        errorResId: Int,
        errorMessage: String,
    ) {
        dialog.dismiss()
        AppUtils.showErrorDialog(activity, errorMessage, showDialogText = activity.getString(R.string.ACTION_OK))
    }
}
