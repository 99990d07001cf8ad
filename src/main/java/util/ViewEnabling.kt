package util

import android.view.View

/** Makes the view clickable again and fully opaque. */
fun View.setEnabledView() {
    isEnabled = true
    alpha = 1f
}

/** Greys the view out and ignores its clicks. */
fun View.setDisabledView() {
    isEnabled = false
    alpha = 0.5f
}
