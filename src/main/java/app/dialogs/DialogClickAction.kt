package app.dialogs

import android.view.View

/**
 * Runs [action], a no-argument function, when the view is clicked. Kind 0 is the only variant.
 */
class DialogClickAction(private val action: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        (action as () -> Any?).invoke()
    }
}
