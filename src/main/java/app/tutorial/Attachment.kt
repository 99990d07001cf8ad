package app.tutorial

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.popover.SpotlightView

/**
 * Places a tutorial's description next to its focus, once the description is measured: variant 0
 * below the focus (arrow above the text), any other variant above it (arrow below the text).
 */
internal class Attachment(
    private val layoutParams: ConstraintLayout.LayoutParams,
    private val spotlight: SpotlightView,
    private val focusView: View,
    private val description: TextView,
    private val variant: Int,
) : Runnable {
    override fun run() {
        val location = IntArray(2)
        focusView.getLocationInWindow(location)
        // Room left for the arrow drawn between the focus and the text.
        val arrowSpace = (description.resources.displayMetrics.density * ARROW_DP).toInt()
        if (variant == 0) {
            layoutParams.topMargin = location[1] + focusView.height + arrowSpace
        } else {
            layoutParams.topMargin = location[1] - description.height - arrowSpace
        }
        description.layoutParams = layoutParams
    }

    companion object {
        const val ARROW_DP = 24
    }
}
