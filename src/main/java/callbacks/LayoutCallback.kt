package callbacks

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.UpcomingRidesFragment

/**
 * Global-layout listener; [kind] 7 waits for the upcoming-rides list to be laid out once, then stops
 * listening and brings the list back to its first ride.
 */
class LayoutCallback(@JvmField val kind: Int, @JvmField val target: Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val fragment = target as UpcomingRidesFragment
        val list = fragment.findCachedView(2131297360) as RecyclerView
        list.viewTreeObserver.removeOnGlobalLayoutListener(this)
        list.scrollToPosition(0)
    }
}
