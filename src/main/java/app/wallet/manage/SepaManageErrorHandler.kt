/*
 * Handles failures on the SEPA management screen, dismissing the held dialog before any error
 * dialog is shown. Index 0 reads a message and a numeric code and hooks the error dialog's
 * continue button to a DispatchingClickListener built with 20. Other indexes read a nullable
 * result and a fallback message, choosing between them by index.
 */
package app.wallet.manage

import app.obnolio.actions.DispatchingClickListener
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.wallet.user_payment_method.manage.SepaManageWalletActivity
import app.resources.AppUtils
import app.runtime.BaseDialog

class SepaManageErrorHandler(
    val dialog: BaseDialog,
    val activity: SepaManageWalletActivity,
    val caseIndex: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                showErrorWithListener(p1 as String, (p2 as Number).toInt())
            }
            else -> {
                showError(p1 as String?, p2 as String)
            }
        }
    }

    private fun showErrorWithListener(
        errorMessage: String,
        errorCode: Int,
    ) {
        dialog.dismiss()
        val loadingDialog = dialog
        loadingDialog.dismiss()

        // The button lookup can return null if the shown dialog lacks that id, so the click
        // listener is set only when it is found.
        val positiveButton = AppUtils.showErrorDialog(activity, errorMessage, showDialogText = activity.getString(R.string.ACTION_OK)).findViewById<android.widget.Button>(R.id.btn_continue_dialog_choice)
        positiveButton?.setOnClickListener(DispatchingClickListener(20, activity))
    }

    fun showError(
        result: String?,
        defaultErrorMessage: String,
    ) {
        // Index 1 always shows the fallback message. Indexes of 2 and up show a non-null result
        // only. Index 0 is routed elsewhere by invoke.
        when (caseIndex) {
            1 -> {
                dialog.dismiss()
                AppUtils.showErrorDialog(activity, defaultErrorMessage, showDialogText = activity.getString(R.string.ACTION_OK))
            }
            else -> {
                dialog.dismiss()
                result?.let {
                    AppUtils.showErrorDialog(activity, it, showDialogText = activity.getString(R.string.ACTION_OK))
                }
            }
        }
    }
}
