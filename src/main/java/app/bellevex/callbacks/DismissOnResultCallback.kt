package app.bellevex.callbacks

import androidx.appcompat.app.AlertDialog

/**
 * Both branches only dismiss the dialog and ignore arg1, so the branch value does not change
 * behaviour.
 */
class DismissOnResultCallback(private val sheet: AlertDialog, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (branch) {
            0 -> {
                // Location received: dismiss the dialog
                sheet.dismiss()
            }
            else -> {
                // JSON response received: dismiss the dialog
                sheet.dismiss()
            }
        }
    }
}
