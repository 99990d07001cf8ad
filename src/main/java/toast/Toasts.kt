package toast

import app.resources.AppUtils
import app.screen.BaseActivity

/** The checkout's feedback toasts (promo code applied or refused), shown with the app's custom toast. */
object Toasts {
    @JvmStatic
    fun showSuccess(activity: BaseActivity, message: String) {
        AppUtils.showCustomToast(activity, message)
    }

    @JvmStatic
    fun showError(activity: BaseActivity, message: String) {
        AppUtils.showCustomToast(activity, message)
    }
}
