package app.ui

import android.view.View
import app.util.disableView
import app.util.makeGone
import app.util.makeVisible

/** View visibility and state helpers (the app's view extensions). */
object ViewExtensions {
    @JvmStatic
    fun hide(view: View) = makeGone(view)

    @JvmStatic
    fun show(view: View) = makeVisible(view)

    @JvmStatic
    fun disable(view: View) = disableView(view)
}

/** View helpers, as [ViewExtensions]. */
object ViewHelpers {
    @JvmStatic
    fun hide(view: View) = makeGone(view)
}
