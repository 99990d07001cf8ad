package app.runtime

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.invoice.InvoiceModel
import io.ralbetia.padamvx.R

/**
 * Fills a proposition card's tag block with its seat situation: the seats still free on the ride
 * (index), those already reserved (itemCount) and those the search asks for (singleItemCount).
 * A ride with fewer free seats than asked is tagged as lacking seats; unknown counts (below 0)
 * hide the block.
 */
class PropositionTagInfo(
    val context: Context,
    val view: ConstraintLayout,
    val proposition: InvoiceModel,
    val index: Int,
    val itemCount: Int,
    val singleItemCount: Int
) {
    init {
        val tag = view.findViewById<TextView>(R.id.proposition_tag_seats)
        if (index < 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            var text = if (singleItemCount > index)
                context.getString(R.string.proposition_tag_seats_missing, index, singleItemCount)
            else
                context.getString(R.string.proposition_tag_seats_available, index)
            if (itemCount > 0) {
                text += " · " + context.getString(R.string.proposition_tag_seats_reserved, itemCount)
            }
            tag.text = text
            tag.setTextColor(if (singleItemCount > index) Color.RED else Color.DKGRAY)
        }
    }
}
