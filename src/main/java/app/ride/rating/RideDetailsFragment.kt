/*
 * Shows one past booking, with its pickup and dropoff on a map and either a rating form or a
 * summary of the feedback already given. onViewCreated reads the booking from the arguments and
 * picks one of two views. The first is the form, a RatingBlock that calls back into
 * enableConfirmButton and disableConfirmButton. The second is the summary, which also replaces the
 * form once a submission succeeds. The route is drawn only after onMapReady stores the map, and
 * each lifecycle callback is passed on to the map view's lifecycle helper.
 */
package app.ride.rating

import app.ride.ratingFlags
import io.ralbetia.padamvx.R
import mapmodel.Article
import maperror.RemoteCallFailure
import mapcallback.MapClickCallback
import mapcallback.MapEventHandler
import mapinternal.UiSettingsStub
import mapdrawing.AppContext
import mapbinder.ParcelTransport
import app.core2.AppHelper
import app.core4.TerritoryManager
import app.model.Booking2
import app.route.MarkerType
import app.screen.BasePageFragment
import app.util.makeGone
import app.util.makeVisible
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import app.maps.MapHandle as b1_2
import maplifecycle.LifecycleAction

class RideDetailsFragment : BasePageFragment(), MapEventHandler, MapClickCallback,
        RatingButtonListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Stays null when the summary is shown or no context is attached, so the click handler uses
     * safe calls.
     */
    var ratingBlock: RatingBlock? = null
    var rideRateEnabled: Boolean = false
    var driverRateEnabled: Boolean = false

    lateinit var mapView: MapView
    /**
     * Set in onViewCreated from the arguments; showRideOnMap draws the route only while it is
     * non-null.
     */
    var booking: Booking2? = null
    lateinit var mMap: b1_2

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ride_details_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expects the arguments to hold a serializable HashMap under "extra-hashmap" whose
        // "extra-booking-details" entry is a Booking2; otherwise one of these casts throws.
        booking = (arguments?.getSerializable("extra-hashmap") as HashMap<String, Any>)["extra-booking-details"] as Booking2
        rideRateEnabled = TerritoryManager.config.ratingFlags.rideRate.isEnabled()
        driverRateEnabled = TerritoryManager.config.ratingFlags.driverRate.isEnabled()
        val userBooking = booking!!

        mapView = requireView().findViewById<MapView>(R.id.map_frame_activity)
        // CALL MAPVIEW
        mapView.b()
        mapView.a(this)
        // END CALL MAPVIEW
        showRideOnMap(userBooking)

        val feedback = userBooking.userFeedback
        // A rating of -1 means not given. The summary appears when any enabled category already
        // has a rating. For example, driverRating 4, serviceRating -1 and driver rating enabled
        // lead to the summary, even if ride rating is also enabled and still missing.
        if ((feedback != null && feedback.driverRating != -1 && driverRateEnabled) || (feedback != null && feedback.serviceRating != -1 && rideRateEnabled)) {
            showRatingSummary(userBooking)
        } else {
            if (context != null) {
                ratingBlock = RatingBlock(context!!, this, requireView().findViewById(R.id.rating_block_ride_details))
            }

            requireView().findViewById<ConstraintLayout>(R.id.block_rate_ride).makeVisible()
            requireView().findViewById<ConstraintLayout>(R.id.block_rate_recap).makeGone()

            requireView().findViewById<PUIButtonPrimary>(R.id.pui_button_details_rating).setText(getString(R.string.cta_button_confirm_rating))

            // The listener is set even while disableConfirmButton is in effect; submitRating
            // itself rejects missing ratings with a toast.
            requireView().findViewById<PUIButtonPrimary>(R.id.pui_button_details_rating).setOnClickListener {
                val comment = requireView().findViewById<EditText>(R.id.edit_text_comment).text.toString()
                // The block's fields are read at click time, so the latest chosen ratings are
                // sent.
                ratingBlock?.submitRating(userBooking.bookingId,
                        ratingBlock?.serviceRating,
                        ratingBlock?.driverRating,
                        comment) { _, _ ->
                    // The summary shows the ratings and comment just sent (-1 for a rating not given).
                    userBooking.userFeedback.serviceRating = ratingBlock?.serviceRating?.toInt() ?: -1
                    userBooking.userFeedback.driverRating = ratingBlock?.driverRating?.toInt() ?: -1
                    userBooking.userFeedback.comment = comment
                    showRatingSummary(userBooking)
                }
            }
        }

        setHasOptionsMenu(true)
    }

    private fun showRatingSummary(currentReservation: Booking2) {
        val ratingsMap: LinkedHashMap<String, Int> = LinkedHashMap()
        val feedback = currentReservation.userFeedback
        // An empty comment becomes null, and a null comment stays null.
        val comment: String? = feedback?.comment.takeUnless { it?.length == 0 }
        // Only -1 values are left out, whatever the enabled flags say. The ride entry is added
        // before the driver entry, and the LinkedHashMap keeps that order.
        if (feedback != null && feedback.serviceRating != -1) ratingsMap[getString(R.string.LABEL_RIDE)] = feedback.serviceRating
        if (feedback != null && feedback.driverRating != -1) ratingsMap[getString(R.string.LABEL_DRIVER)] = feedback.driverRating
        context?.let { AppHelper(it, requireView().findViewById<ConstraintLayout>(R.id.block_rating_summary), ratingsMap, comment) }
        // Hides the form and shows the recap, the reverse of the toggling in onViewCreated.
        requireView().findViewById<ConstraintLayout>(R.id.block_rate_ride).makeGone()
        requireView().findViewById<ConstraintLayout>(R.id.block_rate_recap).makeVisible()
    }

    fun showRideOnMap(currentReservation: Booking2?) {
        // Skips everything until onMapReady has assigned mMap.
        if (this::mMap.isInitialized) {
            mMap.E(this)

            // Writes a false flag into the map's UI settings through its binder
            val uiSettings = mMap.w()
            // A RemoteException from the binder call is rethrown wrapped in RemoteCallFailure.
            try {
                val settingsTransport: ParcelTransport = uiSettings.delegate as UiSettingsStub
                val parcel = settingsTransport.obtainParcel()
                parcel.writeInt(0)
                settingsTransport.transact(parcel, 8)
            } catch (e: RemoteException) {
                throw RemoteCallFailure(e)
            }

            // The test is on the booking field, but the values are read from the parameter;
            // onMapReady passes the field, so both are the same booking there.
            if (booking != null) {
                val pickupPos: LatLng = LatLng(currentReservation!!.departurePosition.latitude, currentReservation.departurePosition.longitude)
                val dropoffPos: LatLng = LatLng(currentReservation.destinationPosition.latitude, currentReservation.destinationPosition.longitude)
                val pickupNode = currentReservation.pickupNode
                val locDepart: LatLng = LatLng(pickupNode.position.latitude, pickupNode.position.longitude)
                val dropoffNode = currentReservation.dropoffNode
                val locDestination: LatLng = LatLng(dropoffNode.position.latitude, dropoffNode.position.longitude)

                // The reservation's departure and destination positions go to RouteBoundsCallback,
                // while the markers and the line use the pickup and dropoff node positions.
                mapView.a(RouteBoundsCallback(mMap, pickupPos, dropoffPos))

                mMap.c(AppContext.createMarkerOverlay(
                        markerType = MarkerType.PICKUP,
                        label = pickupNode.name,
                        position = locDepart))

                mMap.c(AppContext.createMarkerOverlay(
                        markerType = MarkerType.DROPOFF,
                        label = dropoffNode.name,
                        position = locDestination))

                // A single segment joins the two nodes, 5f wide. With geodesic off, it is drawn
                // straight on the map projection rather than along the earth's curve.
                mMap.d(AppContext.createPolylineOptions(arrayListOf(locDepart, locDestination)).apply {
                    width = 5f
                    geodesic = false
                })
            }

            mMap.B()
        }
    }

    override fun onMapReady(googleMap: b1_2) {
        // The map is stored before drawing, since showRideOnMap does nothing while mMap is unset.
        this.mMap = googleMap

        booking?.let { showRideOnMap(it) }
    }

    /**
     * Every map event is accepted.
     */
    override fun shouldHandleMapEvent(mapEvent: Article): Boolean {
        return true
    }

    override fun enableConfirmButton() {
        // Passing false clears the disabled-but-clickable state; disableConfirmButton passes true.
        requireView().findViewById<PUIButtonPrimary>(R.id.pui_button_details_rating).setIsDisableButClickable(false)
    }

    override fun disableConfirmButton() {
        requireView().findViewById<PUIButtonPrimary>(R.id.pui_button_details_rating).setIsDisableButClickable(true)
    }

    override fun onResume() {
        super.onResume()
        // Start and resume are queued through runOrQueue, so they still take effect if the helper
        // has no delegate yet.
        val lifecycleHelper = mapView.c
        lifecycleHelper.runOrQueue(null, LifecycleAction(lifecycleHelper, 1))
    }

    override fun onPause() {
        super.onPause()
        val lifecycleHelper = mapView.c
        // Pause, stop and destroy go straight to the delegate when one exists; otherwise the
        // helper's pending states are cleared with the given code.
        val delegate = lifecycleHelper.delegate
        if (delegate != null) {
            delegate.onPause()
        } else {
            lifecycleHelper.clearPendingStates(5)
        }
    }

    override fun onStart() {
        super.onStart()
        val lifecycleHelper = mapView.c
        lifecycleHelper.runOrQueue(null, LifecycleAction(lifecycleHelper, 0))
    }

    override fun onStop() {
        super.onStop()
        val lifecycleHelper = mapView.c
        val delegate = lifecycleHelper.delegate
        if (delegate != null) {
            delegate.onStop()
        } else {
            lifecycleHelper.clearPendingStates(4)
        }
    }

    /**
     * mapView is lateinit and set in onViewCreated, so reading it here requires that the view was
     * created.
     */
    override fun onDestroy() {
        super.onDestroy()
        val lifecycleHelper = mapView.c
        val delegate = lifecycleHelper.delegate
        if (delegate != null) {
            delegate.onDestroy()
        } else {
            lifecycleHelper.clearPendingStates(1)
        }
    }

    /**
     * Only calls the superclass; the map's destroy step is forwarded in onDestroy instead.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
