package app.ext

import android.os.Looper
import android.view.View

/** Makes the view visible, on the main thread: at once when called there, else posted to it. */
fun View.makeVisibleMainThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        visibility = View.VISIBLE
    } else {
        post { visibility = View.VISIBLE }
    }
}
