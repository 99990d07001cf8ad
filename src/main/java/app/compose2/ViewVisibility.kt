package app.compose2

import android.view.View

/** Makes the view visible (the same as app.util.show), called on the view. */
internal fun View.show() = app.util.show(this)

/** Makes the view gone (the same as app.util.hide), called on the view. */
internal fun View.hide() = app.util.hide(this)
