/*
 * Holds one row of the credits form in a RecyclerView, with a delegate that receives its events,
 * and offers a helper that sets a row layout's top margin in pixels.
 */
package app.credits

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class FormularViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var delegate: CreditsListener? = null

    companion object {
        // Sets the top margin (in dp) of the layout unless skipMargin is set.
        fun applyVerticalMargin(topMarginDp: Int, skipMargin: Boolean, context: Context, layout: ConstraintLayout) {
            // Only RecyclerView and LinearLayout parameters are handled, and any other layout
            // params are left as they are; the left, right and bottom margins are reset to 0.
            if (layout.layoutParams is RecyclerView.LayoutParams) {
                val params = layout.layoutParams as RecyclerView.LayoutParams
                if (!skipMargin) {
                    val displayMetrics = context.resources.displayMetrics
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8 dp at density 2.0 becomes 16 px,
                    // and toInt drops any fraction.
                    params.setMargins(0, TypedValue.applyDimension(1, topMarginDp.toFloat(), displayMetrics).toInt(), 0, 0)
                }
            }
            if (layout.layoutParams is LinearLayout.LayoutParams) {
                val params = layout.layoutParams as LinearLayout.LayoutParams
                if (!skipMargin) {
                    val displayMetrics = context.resources.displayMetrics
                    params.setMargins(0, TypedValue.applyDimension(1, topMarginDp.toFloat(), displayMetrics).toInt(), 0, 0)
                }
            }
        }
    }
}
