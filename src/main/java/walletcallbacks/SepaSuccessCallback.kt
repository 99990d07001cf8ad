package walletcallbacks

import android.app.Activity
import app.runtime.BaseDialog

/** The SEPA mandate was saved: dismisses loading and closes the add screen with RESULT_OK. */
class SepaSuccessCallback(val dialog: BaseDialog, val activity: Activity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
