/*
 * Handles the two-argument results of a phone verification step and picks the path by `kind`. Kind
 * 1 is the success path: it closes the current dialog, shows a loading dialog and passes
 * Analytics.execute a new kind-0 instance bound to that loading dialog. Every other kind reads the
 * arguments as an error message and a numeric code, closes the dialog and shows an error dialog.
 */
package app.verification

import app.account3.Analytics
import app.resources.AppUtils
import app.runtime.BaseDialog
import app.ride.ui.CallbackHandler
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.phoneverification.ValidatePhoneActivity
import kotlin.jvm.internal.Lambda

class PhoneVerificationCallback(val dialog: BaseDialog, val activity: ValidatePhoneActivity, val kind: Int) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    /**
     * Dismisses this callback's own dialog first, then shows an error dialog that has only an OK
     * button.
     */
    fun onError(i: Int, errorMessage: String) {
        this.dialog.dismiss()
        val buttonText = this.activity.getString(R.string.ACTION_OK)
        AppUtils.showErrorDialog(this.activity, errorMessage, null, buttonText, null, null)
    }

    override fun invoke(object1: Any?, object2: Any?) {
        when (kind) {
            0 -> {
                val errorMessage = object1 as String
                val type = (object2 as Number).toInt()
                onError(type, errorMessage)
            }
            1 -> {
                val id = object1 as String
                val phoneNumber = object2 as String
                this.dialog.dismiss()
                val loadingDialog = AppUtils.showLoadingDialog(this.activity)
                // The nested kind-0 callback holds the loading dialog, so its error path dismisses
                // that dialog.
                Analytics.getInstance().execute(
                    CallbackHandler(loadingDialog, this.activity, 1),
                    PhoneVerificationCallback(loadingDialog, this.activity, 0)
                )
            }
            else -> {
                val errorMessage = object1 as String
                val type = (object2 as Number).toInt()
                onError(type, errorMessage)
            }
        }
    }
}
