package app.util

import android.view.View

/** Enables the view (enableView as an extension). */
fun View.enableView() {
    enableView(this)
}
