package ticketcard

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ticket.IntermediateStopsAdapter
import app.ticket.TicketCardView
import kotlin.jvm.internal.Ref

/**
 * The "see stops" toggle of the ride card. The first tap builds the stops list; each tap opens
 * or closes it, turning the toggle's arrow (the animator runs forward to open, backward to close).
 */
class RideUpdateHandlerAlias(
    val expanded: Ref.BooleanRef,
    val card: TicketCardView,
    val stops: List<*>,
    val animator: ObjectAnimator
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val list = card.rootView.findViewById<RecyclerView>(io.ralbetia.padamvx.R.id.recyclerView_stops)
        if (card.intermediateStopsAdapter == null) {
            card.intermediateStopsAdapter = IntermediateStopsAdapter(ArrayList<Any?>(stops))
            list.layoutManager = LinearLayoutManager(card.context)
            list.adapter = card.intermediateStopsAdapter
        }
        expanded.element = !expanded.element
        if (expanded.element) {
            list.visibility = View.VISIBLE
            animator.start()
        } else {
            list.visibility = View.GONE
            animator.reverse()
        }
    }
}
