package app.popups

import android.content.Context
import app.compose2.DispatchThunk
import app.functions.ActionCallback
import app.resources.AppUtils

/** The app's popups: a two-button choice and a toast. */
object Popups {
    /** A choice with [title] and [message]: [positive] runs [onPositive], [negative] runs [onNegative]. */
    @JvmStatic
    fun showChoice(
        context: Context,
        message: String,
        title: String?,
        positive: String?,
        negative: String?,
        onPositive: ActionCallback? = null,
        onNegative: DispatchThunk? = null
    ) {
        AppUtils.showAlertDialog(context, message, title, positive, negative, onPositive, onNegative)
    }

    /** A toast of [text] for [duration] (Toast.LENGTH_SHORT 0, LENGTH_LONG 1). */
    @JvmStatic
    fun showToast(duration: Int, context: Context, text: String) {
        AppUtils.showToastWithDuration(duration, context, text)
    }
}
