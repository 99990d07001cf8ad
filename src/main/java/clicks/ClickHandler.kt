package clicks

import android.view.View
import app.obnolio.actions.DispatchingClickListener

/** The add-payment-method screens' save button: runs click [kind] of the app's dispatching listener on [target]. */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        DispatchingClickListener(kind, target).onClick(v)
    }
}
