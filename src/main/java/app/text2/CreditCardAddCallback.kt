/*
 * Reports failures from the add-card flow by dismissing the dialog it was given and then possibly
 * showing an error dialog with an OK button. The constructor's caseIndex fixes how the two untyped
 * arguments are read, so whoever creates an instance must pick the index that matches the argument
 * shapes. CreditCardAddStepHandler creates indexes 2 and 3.
 */
package app.text2

import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.user_payment_method.add.CreditCardAddWalletActivity
import app.resources.AppUtils
import app.runtime.BaseDialog

class CreditCardAddCallback(
    val dialog: BaseDialog,
    val activity: CreditCardAddWalletActivity,
    val caseIndex: Int,
) : (Any?, Any?) -> Unit {

    // caseIndex selects which callback variant this instance acts as
    override fun invoke(p1: Any?, p2: Any?) {
        // Indexes 0 and 2 expect a nullable string then a string. Index 1 and every other index
        // expect a string then a number, so a mismatched index fails its cast at runtime.
        when (caseIndex) {
            0 -> {
                handleResult(p1 as String?, p2 as String)
            }
            1 -> {
                showError((p2 as Number).toInt(), p1 as String)
            }
            2 -> {
                handleResult(p1 as String?, p2 as String)
            }
            else -> {
                showError((p2 as Number).toInt(), p1 as String)
            }
        }
    }

    fun showError(
        errorResId: Int,
        errorMessage: String,
    ) {
        dialog.dismiss()
        AppUtils.showErrorDialog(activity, errorMessage, showDialogText = activity.getString(R.string.ACTION_OK))
    }

    fun handleResult(
        result: String?,
        defaultErrorMessage: String,
    ) {
        // Index 0 always shows the fallback message. Index 2 shows only a non-null result, so a
        // null result just closes the dialog.
        when (caseIndex) {
            0 -> {
                dialog.dismiss()
                AppUtils.showErrorDialog(activity, defaultErrorMessage, showDialogText = activity.getString(R.string.ACTION_OK))
            }
            else -> {
                dialog.dismiss()
                if (result != null) {
                    AppUtils.showErrorDialog(activity, result, showDialogText = activity.getString(R.string.ACTION_OK))
                }
            }
        }
    }
}
