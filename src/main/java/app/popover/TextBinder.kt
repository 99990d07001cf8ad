/*
 * Fills the popover's text view from its options: text appearance, an optional size, gravity and
 * the text itself, preferring the listener's spanned text over options.text. When showArrow is
 * set, it then compares the room above and below the highlighted target and sizes the view to the
 * larger side. That measurement uses the presenter's centre, target height, radius and
 * bottomLimit.
 */
package app.popover

import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.compose.StateValue
import binding.ViewBinder
import io.ralbetia.padamvx.R

class TextBinder(
    private val popover: SpotlightView,
) : ViewBinder {
    @android.annotation.SuppressLint("ObsoleteSdkInt")
    override fun bind(view: View) {
        val popover = popover
        val tv = view.findViewById<View>(R.id.popover_text) as TextView
        // The single-argument setTextAppearance exists only from API 23, so older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            tv.setTextAppearance(popover.options.textAppearance)
        } else {
            tv.setTextAppearance(
                SpotlightView.getActivity(popover),
                popover.options.textAppearance,
            )
        }
        val options = popover.options
        val textSize = options.textSize
        // A textSize of -1 leaves the size set by the text appearance in place.
        if (textSize != -1) {
            tv.setTextSize(options.textSizeUnit, textSize.toFloat())
        }
        popover.options.let {
            tv.setGravity(it.gravity)
        }
        val fullScreen = popover.options.fullScreen
        var topMargin = 0
        // This top margin holds only when showArrow is off, because the arrow block below assigns
        // topMargin again from its own local value.
        if (fullScreen) {
            val lp = tv.getLayoutParams()
            val params = lp as RelativeLayout.LayoutParams
            params.setMargins(
                0,
                StateValue.toPixels(popover.context),
                0,
                0,
            )
        }
        val spanned = popover.listener.spanned
        if (spanned != null) {
            tv.setText(spanned)
        } else {
            tv.setText(popover.options.text)
        }
        if (!popover.options.showArrow) {
            return
        }
        val centerY = popover.presenter.centerY.toDouble()
        val targetHeight = (popover.presenter.targetHeight / 2).toDouble()
        val density = 0.0 * 0.0
        // topY and bottomY are the target's top and bottom edges: its centre minus and plus half
        // its height.
        val topY = (centerY - targetHeight - density).toFloat()
        val bottomY = (centerY + targetHeight + density).toFloat()
        val topSpace = topY.toInt()
        val bottomSpace = popover.presenter.bottomLimit - bottomY.toInt()
        val centerInt = centerY.toInt()
        // arrowOffset is how far the highlight reaches past the centre: half the target height for
        // a rounded rectangle, the circle radius for any other shape.
        val arrowOffset = if (popover.presenter.shape == FocusShape.ROUNDED_RECTANGLE) {
            popover.presenter.targetHeight / 2
        } else {
            popover.presenter.radius
        }
        var height: Int
        val bottomMargin: Int
        // Text goes on the side with more room; for example, with bottomLimit 1000, centerY 300
        // and targetHeight 100, topSpace is 250 and bottomSpace is 650, so the text goes below
        // with height running from its top margin down to bottomLimit.
        if (topSpace > bottomSpace) {
            // Above the target: bottomLimit 1000, centerY 800, targetHeight 100 and radius 60 give
            // topSpace 750 and bottomSpace 150, so height is 750, topMargin 0 and bottomMargin
            // 1000 - 860 = 140.
            height = topSpace
            bottomMargin = popover.presenter.bottomLimit - (centerInt + arrowOffset)
        } else {
            height = popover.presenter.bottomLimit - (centerInt + arrowOffset)
            topMargin = centerInt + arrowOffset
            bottomMargin = 0
        }
        val lp2 = tv.getLayoutParams()
        val params2 = lp2 as RelativeLayout.LayoutParams
        params2.topMargin = topMargin
        params2.bottomMargin = bottomMargin
        params2.height = height
        tv.setLayoutParams(params2)
    }
}
