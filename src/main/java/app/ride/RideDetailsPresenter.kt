package app.ride

import android.app.Activity
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.core4.TerritoryManager
import app.model.Booking2
import app.model.Category
import app.resources.AppUtils
import app.ticket.BookingActionListener
import app.ticket.TicketCardView
import app.tutorial.TutorialHelper
import app.functions.Callback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import listener.ProgressListener
import ui.bottomsheet.BottomSheetContainer

class RideDetailsPresenter(
    internal  val context           : Context,
    container                       : ConstraintLayout,
    private   val ratingShown       : Boolean?,
    val navigator                   : BookingActionListener,
    val callback                    : listeners.ClickListener) : BottomSheetContainer(context, container), ProgressListener {

    override fun onStart() {
    }

    lateinit var mRideDetailsBottomSheetView : TicketCardView

    override fun onCreateContent() {
        updatePeekHeight()
        scrollContentToTop()

        // Only an already dropped-off passenger triggers a refresh on open; a null booking skips
        // it.
        if (booking?.passengerStatus == Category.DROPPED_OFF) {
            navigator.onRefresh()
        }
    }

    override fun onDataReceived(bookingRated: Booking2) {
        navigator.onRefresh()
    }

    override fun onDestroyContent() {
        // The context must be an Activity, or this cast throws.
        AppUtils.hideKeyboard(context as Activity)
    }

    var booking : Booking2? = null

    fun getRideDetailsView() : TicketCardView {
        // Throws if the view hasn't been assigned yet.
        return mRideDetailsBottomSheetView
    }

    fun collapseBottomSheet()
    {
        // Null counts as not shown, so the sheet changes state unless a rating was shown and the
        // current territory has config items.
        if (ratingShown != true || TerritoryManager.currentTerritory.territoryConfig.items.isEmpty()) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            TutorialHelper.scheduleDismiss(TutorialHelper.instance)
        }
    }

    override fun onStop2() {
        navigator.onRefresh()
    }

    /** The screen showing this ride, held weakly; null until one registers. */
    var viewRef: java.lang.ref.WeakReference<Any?>? = null

    /** The ride card of the sheet, under the names the callbacks use. */
    fun ticketCard(): TicketCardView = mRideDetailsBottomSheetView

    fun getSelectablePanelBody(): TicketCardView = mRideDetailsBottomSheetView

    /** The sheet's content area, which holds the ride card. */
    val container: android.view.ViewGroup
        get() = customizableContent

    /** The same content area, for the callbacks that rebuild it. */
    val content: android.view.View
        get() = customizableContent

    /** The part of the card that stays visible when the sheet is collapsed (sets the peek height). */
    var rootLayout: android.view.View
        get() = peekContent
        set(value) { peekContent = value }

    /** The area under the sheet that holds the ride's action buttons. */
    val actionsLayout: android.view.ViewGroup
        get() = outerContentView

    /** The ride card shown in the sheet. */
    var rideDetailsView: TicketCardView
        @JvmName("getRideDetailsViewProperty") get() = mRideDetailsBottomSheetView
        @JvmName("setRideDetailsViewProperty") set(value) { mRideDetailsBottomSheetView = value }

    fun sheetBehavior() = bottomSheetBehavior

    val behavior: BottomSheetBehavior<android.widget.LinearLayout>
        get() = bottomSheetBehavior
}
