package app.ride.ui

import android.view.View

/** The view helpers the ride screens call through one name (those of app.util). */
object RideViewUtils {
    fun show(view: View) = app.util.show(view)

    fun hide(view: View) = app.util.hide(view)

    fun hasText(sequence: CharSequence?) = app.util.hasText(sequence)
}
