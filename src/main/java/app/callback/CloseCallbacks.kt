package app.callback

import android.content.DialogInterface

/**
 * A dialog button that closes the dialog (kind 2: the "close" button of the cancellation dialog
 * shown over [target]).
 */
@Suppress("UNUSED_PARAMETER")
fun CloseCallback(kind: Int, target: Any?): DialogInterface.OnClickListener =
    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
