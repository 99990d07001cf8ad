/*
 * Shows one booked ride on a map with a details bottom sheet, and reacts to the sheet's, the map's
 * and the dialogs' callbacks. onCreate reads the booking as JSON from the intent, builds the map
 * fragment and a ticket card inside a RideDetailsPresenter, and wires each card view to a
 * BookingClickListener. It then starts the reservation fetch, may open the sheets dialog, and runs
 * the tutorial steps. Later callbacks mostly collapse the sheet, move the map camera with
 * TextRangeUtil, show the back button, log analytics, or navigate elsewhere. mBooking, mapDelegate
 * and belleVexBottomSheet are shared by nearly every method, and only a full run of onCreate with
 * loaded territories sets all three.
 */
package io.ralbetia.padamvx.rideinfo.bellevex

import app.account3.Analytics
import app.booking.ErrorCollector
import app.booking.HttpMethod
import app.booking.SuccessCounter
import app.booking.click.CommentListener as CommentCallback
import app.booking.click.CommentDialog
import reservation.UserLocationListener
import app.core2.AppHelper
import app.core3.DataHolder
import app.core4.TerritoryManager
import app.dynamite.DynamiteLoader
import app.model.Booking2
import app.model.Customer
import app.model.Invoice
import app.model.NavNode
import app.model.PaymentConfig
import app.model.PlaceLocation
import app.resources.AppUtils
import app.resources.DateFormatter
import app.ride.RideDetailsPresenter
import app.ride.ui.CallbackHandler
import app.route.MapFragment
import app.route.RouteCallback
import app.route.WalkMode
import app.runtime.BaseDialog
import app.runtime.CacheConfig
import dialog.TagsPopup
import app.screen.BaseActivity
import app.screen.Destinations
import app.ticket.BookingActionListener
import app.ticket.BookingClickListener
import app.ticket.TicketCardView
import app.tracking.AnalyticsNames
import app.tracking.AnalyticsTracker
import app.ui.style.AndroidUtils
import app.ui3.AppPreferences
import app.bellevex.callbacks.DismissOnFailureAction
import app.bellevex.callbacks.DismissOnResultCallback
import app.bellevex.callbacks.PassengersCallback
import app.bellevex.callbacks.RideActionCallback
import app.bellevex.callbacks.RideDialogClickListener
import app.tutorial.TutorialHelper
import app.util.TextRangeUtil
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.setMargins
import contact.DialogRestartListener
import core.CoreUtils
import compat.ColorResolver
import compat.ContextCompatHelper
import text.StringFormatter
import permissions.AppContext
import com.google.android.material.bottomsheet.BottomSheetDialog as SelectionDialog
import routing.navigate
import support.SupportCallbacks
import contracts.NamedScreen

import io.ralbetia.padamvx.R

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconPrimary
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonSecondarySmall

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * The activity passes itself as the listener to the map fragment, the presenter, the ticket card
 * and several dialogs, so each interface here is driven from that code rather than from this
 * class.
 */
class BelleVexActivity : BaseActivity(false, 3), RouteCallback, UserLocationListener, BookingActionListener, NamedScreen, CommentCallback, SupportCallbacks, app.ride.BelleVexView, listeners.ClickListener, scanner.ScanResultListener {

    companion object {
        const val CODE_NONE = 0
    }

    /**
     * Set in onCreate just before the reservation fetch starts, and read through mLoading, which
     * requires it to be non-null.
     */
    var loadingDialog: BaseDialog? = null
    /**
     * Parsed in onCreate from the "extra-booking" JSON string, and read by route, bounds and edit
     * methods without a check, so they need onCreate to have got past the parsing.
     */
    lateinit var mBooking: Booking2
    var selectionDialog: SelectionDialog? = null
    var commentDialog: CommentDialog? = null
    /**
     * Created only when the current territory has booking sheets. onDismiss dereferences it with
     * !!, so that callback needs such a territory.
     */
    var sheetHolder: DataHolder? = null
    /**
     * Assigned only in the territory branch of onCreate. ensureLocationPermission,
     * centerOnUserLocation and onDestroy check isInitialized, while the stop and contact callbacks
     * use it directly.
     */
    lateinit var mapDelegate: MapFragment
    lateinit var belleVexBottomSheet: RideDetailsPresenter
    val screenName = "Activity_CURRENTRIDE"
    /**
     * Used both as the screen key of every click event and as the "From" value of dispatched view
     * events.
     */
    val screenKey = AnalyticsNames.screenEventKey(22)

    /**
     * Passes the Booking2 object itself under "extra-booking", while this activity expects a JSON
     * string under that key in its own intent.
     */
    override fun onPaymentDetails(booking: Booking2) {
        val paymentIntent = HashMap<String, Any?>()
        paymentIntent["extra-booking"] = booking
        navigate(this, Destinations.bookingPaymentInvoice, paymentIntent)
    }

    /**
     * showBackButton collapses the sheet first, so the stop is framed on an uncovered map.
     * onStopDetails does the same steps.
     */
    override fun onStopClicked(stop: PlaceLocation) {
        val stopLatLng = LatLng(stop.latitude, stop.longitude)
        showBackButton()
        TextRangeUtil.fitBounds(this.mapDelegate, stopLatLng)
    }

    /**
     * ensureLocationPermission either refreshes the location behind a loading popup or asks for
     * permission. centerOnUserLocation then animates to the last known location and does nothing
     * if there is none yet.
     */
    override fun onCenterOnUser() {
        ensureLocationPermission()
        centerOnUserLocation(true)
    }

    override fun onStopDetails(stop: PlaceLocation) {
        val stopLatLng = LatLng(stop.latitude, stop.longitude)
        showBackButton()
        TextRangeUtil.fitBounds(this.mapDelegate, stopLatLng)
    }

    /**
     * Requires sheetHolder. The ride sheet collapses and the sheets dialog is shown, then forced
     * fully open instead of at its peek height.
     */
    override fun onDismiss() {
        belleVexBottomSheet.collapse()
        val holder = sheetHolder!!
        (holder.dialog as SelectionDialog).show()
        // design_bottom_sheet is the container id inside a Material BottomSheetDialog. Setting
        // STATE_EXPANDED on its behavior opens the whole sheet.
        val bottomSheet = (holder.dialog as SelectionDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onHelp() {
        // Analytics.userProfile may be null. Every tracking call in this class is skipped in
        // that case rather than failing.
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, getString(R.string.CANCEL_RIDE))
        }
        // Computed outside the null check, so the confirmation dialog's listeners get the event
        // name even when no profile exists.
        val eventName = AnalyticsNames.viewEventKey(4)
        val triggerName = getString(R.string.RIDE_CANCEL_CONFIRM)
        val analyticsManager = Analytics.userProfile
        if (analyticsManager != null) {
            val extras = hashMapOf(
                Pair("From", screenKey),
                Pair("Type", triggerName)
            )
            analyticsManager.dispatchEvent(eventName, 2, extras)
        }
        val alertDialog = CacheConfig(this)
        alertDialog.title(getString(R.string.alert_hint))
        alertDialog.message(getString(R.string.alert_description))
        // Both buttons get the same event name and trigger text. Only the last argument differs: 0
        // for the negative button and 1 for the positive one.
        alertDialog.negativeButton(getString(R.string.cancel_button), RideDialogClickListener(eventName, this, triggerName, 0))
        alertDialog.positiveButton(getString(R.string.continue_button), RideDialogClickListener(eventName, this, triggerName, 1))
        alertDialog.show()
    }

    override fun onSupport() {
        navigate(this, Destinations.qrCodeScanner, null)
    }

    /**
     * The comment text is not sent here. It is handed to CallbackHandler with code 5 as the action
     * of the dialog's button.
     */
    override fun onSendComment(comment: String, from: String) {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, from)
        }

        AndroidUtils.showDialog(
            this,
            getString(R.string.comment_sent),
            null,
            getString(R.string.comment_sent_more),
            getString(R.string.ACTION_CANCEL),
            CallbackHandler(comment, 5, this)
        )
    }

    /**
     * Tracks the click, then frames the node's position like onContactAction does.
     */
    override fun onPhoneCopied(stop: NavNode, from: String) {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, from)
        }
        val stopPos = LatLng(stop.position.latitude, stop.position.longitude)
        showBackButton()
        TextRangeUtil.fitBounds(this.mapDelegate, stopPos)
    }

    override fun onRefresh() {
        navigate(this, Destinations.main, null)
    }

    /**
     * A new CommentDialog replaces any earlier reference on each call. The ride sheet collapses
     * before the comment sheet is shown.
     */
    override fun onNoteChanged(booking: Booking2, from: String) {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, from)
        }
        commentDialog = CommentDialog(this, booking, this, belleVexBottomSheet)
        belleVexBottomSheet.collapse()
        if (commentDialog != null) {
            (commentDialog!!.dialog as SelectionDialog).show()
        }
    }

    override fun getName(): String {
        return screenName
    }

    /**
     * The route is drawn in trip order: departure position, pickup node, dropoff node,
     * destination. The last argument is left null.
     */
    override fun onMapFocused() {
        val dest = mBooking.destinationPosition
        val mstart = mBooking.departurePosition
        val intermd1 = mBooking.pickupNode
        val intermd2 = mBooking.dropoffNode
        TextRangeUtil.drawRoute(this.mapDelegate, this, mstart, intermd1, intermd2, dest, null)
    }

    /**
     * Returns null when the "extra-from-booking-funnel" key is absent, and the stored Boolean
     * otherwise. Callers compare with == true, so null acts as false. The cast fails if the intent
     * has no "extra-hashmap".
     */
    fun fromBookingFunnel(): Boolean? {
        val extraHashmap = intent.getSerializableExtra("extra-hashmap") as HashMap<*, *>
        var res: Boolean? = null
        if (extraHashmap.containsKey("extra-from-booking-funnel")) {
            res = extraHashmap["extra-from-booking-funnel"] as Boolean
        }
        return res
    }

    override fun onContactAction(stop: NavNode, from: String) {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, from)
        }
        val stopPos = LatLng(stop.position.latitude, stop.position.longitude)
        showBackButton()
        TextRangeUtil.fitBounds(this.mapDelegate, stopPos)
    }

    /**
     * An empty list sends no request: the loading dialog and any selection dialog are hidden and
     * the method returns. Otherwise every request shares the same responses and errors lists and
     * the same two handlers.
     */
    fun loadPassengers(loading: BaseDialog, passengers: List<PaymentConfig>) {
        if (passengers.isEmpty()) {
            loading.hide()
            if (selectionDialog != null) {
                selectionDialog!!.hide()
            }
            return
        }

        val apiClient = Analytics.getApi()
        val reservation = mBooking
        val orderId = reservation.id
        val failureHandler = DismissOnFailureAction(loading, this, 0)
        val errorHandler = RideActionCallback(loading, this, 0)
        val requestParams = HashMap<String, Any?>()
        val customer = Analytics.storedPhone as Customer
        // Despite its name, this value is the relative request path built from the customer id and
        // the booking id.
        val customerId = String.format("customers/%s/bookings/%s/passengers/", customer.id, orderId)
        val responses = ArrayList<Boolean>()
        val errors = ArrayList<app.model.ApiResponse>()
        // One request per passenger seat of each profile
        for (passenger in passengers) {
            // Example: profiles A with timeout 2 and B with timeout 1 give three POSTs, two with
            // passenger_profile A and one with B.
            for (j in 0 until passenger.timeout) {
                requestParams["passenger_profile"] = passenger.id
                apiClient.requestWithQuery(
                    HttpMethod.POST, customerId,
                    null, requestParams,
                    SuccessCounter(responses, passengers, errors, failureHandler, errorHandler, 0),
                    ErrorCollector(responses, errors, passengers, errorHandler, 0)
                )
            }
        }
    }

    /**
     * Frames a walking route from the user's last known location to the entry. It returns silently
     * when no location is known yet, and asks for permission when it is missing.
     */
    override fun onCopyText(searchEntry: NavNode, from: String) {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, from)
        }
        if (AppContext.hasLocationPermission(this)) {
            ensureLocationPermission()
            val originPoint = LatLng(searchEntry.position.latitude, searchEntry.position.longitude)

            if (AppContext.hasLocationPermission(this)) {
                val userLocation = AppContext.lastLocation
                if (userLocation == null) {
                    return
                }
                val locationPoint = LatLng(userLocation.latitude, userLocation.longitude)

                // Directions are requested from the user's position to the entry in the
                // geolocation walking mode. The view is then fitted to both points.
                this.mapDelegate.requestDirections(this, locationPoint, originPoint, WalkMode.WALK_FROM_GEOLOCATION)
                this.mapDelegate.clearRoute()
                TextRangeUtil.fitBounds(this.mapDelegate, locationPoint, originPoint)
                showBackButton()
            } else {
                AppContext.requestLocationPermission(this)

                val analyticsTracker = Analytics.userProfile
                if (analyticsTracker != null) {
                    val eventName = AnalyticsNames.viewEventKey(3)
                    analyticsTracker.dispatchEvent(eventName, 2, hashMapOf(Pair("From", screenKey), Pair("Type", getString(R.string.permissionRequest_PositionAccess))))
                }
            }
        } else {
            AppContext.requestLocationPermission(this)
        }
    }

    /**
     * With permission but no map yet, nothing happens. With both, a loading popup is shown and
     * both the result and failure callbacks are given that popup to dismiss. Without permission,
     * the request is made and a permission-request view event is logged.
     */
    fun ensureLocationPermission() {
        if (AppContext.hasLocationPermission(this)) {
            if (this::mapDelegate.isInitialized) {
                val loadingPopup = AppUtils.showLoadingDialog(this)
                AppContext.withLocationPermission(this, DismissOnResultCallback(loadingPopup, 0), DismissOnFailureAction(loadingPopup, this, 1))
            }
        } else {
            AppContext.requestLocationPermission(this)

            val analyticsTracker = Analytics.userProfile
            if (analyticsTracker != null) {
                analyticsTracker.dispatchEvent(AnalyticsNames.viewEventKey(3), 2, hashMapOf(Pair("From", screenKey), Pair("Type", getString(R.string.permissionRequest_PositionAccess))))
            }
        }
    }

    /**
     * The booking argument is not used. The sheet collapses and the map returns to the whole ride.
     */
    override fun onShowTickets(booking: Booking2) {
        belleVexBottomSheet.collapse()
        fitRouteBounds()
    }

    /**
     * Example: with no user position from the reservation service, only pickup and dropoff are
     * framed. With one, all three points are framed. The back button is hidden because this is the
     * overview view.
     */
    fun fitRouteBounds() {
        makeGone(findViewById<ImageView>(R.id.imageView_back))

        val pickupPoint = LatLng(mBooking.departurePosition.latitude, mBooking.departurePosition.longitude)
        val dropoffPoint = LatLng(mBooking.destinationPosition.latitude, mBooking.destinationPosition.longitude)
        val analyticsManager = Analytics.reservationService()
        val position = analyticsManager.reservationHolder.currentInfo.userPosition
        val userLatLng = if (position != null) LatLng(position.lat, position.lng) else null
        if (userLatLng == null) {
            TextRangeUtil.fitBounds(this.mapDelegate, pickupPoint, dropoffPoint)
        } else {
            TextRangeUtil.fitBounds(this.mapDelegate, pickupPoint, dropoffPoint, userLatLng)
        }
    }

    /**
     * The drawable and click listener are set again on each call. The sheet collapses so the
     * framed point stays visible.
     */
    fun showBackButton() {
        belleVexBottomSheet.collapse()
        makeVisible(findViewById<ImageView>(R.id.imageView_back))
        findViewById<ImageView>(R.id.imageView_back).setImageDrawable(
            ContextCompatHelper.getDrawable(this, 2131165739)
        )
        findViewById<ImageView>(R.id.imageView_back).setOnClickListener(
            com.google.android.material.textfield.a_2(24, this)
        )
    }

    /**
     * The back event is tracked after super.onBackPressed has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val analyticsService = Analytics.userProfile
        if (analyticsService != null) {
            AnalyticsTracker.trackClickSimple(analyticsService, screenKey, getString(R.string.BACK))
        }
    }

    /**
     * setContentView and the search controller reset run before super.onCreate, so the layout
     * already exists when the base class runs.
     */
    override fun onCreate(savedState: Bundle?) {
        this.setContentView(R.layout.activity_upcoming_ride)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        (findViewById<Toolbar>(R.id.toolbar)).setTitleTextColor(AndroidUtils.contrastingColor(ColorResolver.resolveColor(this, R.color.colorPrimary)))
        // Entering this screen clears the search controller's ride preferences and selected node.
        val parkingManager = Analytics.searchController()
        parkingManager.ridePreferences.clear()
        parkingManager.selectedNode = null

        super.onCreate(savedState)
        // Held through a WeakReference, so this static reference does not by itself keep the
        // activity alive after it is destroyed.
        DynamiteLoader.threadRef = WeakReference(this)
        // Requires "extra-hashmap" with "extra-booking" as a JSON string. Either cast fails on any
        // other content.
        val extraHashmap = intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>
        val bookingJson = extraHashmap["extra-booking"] as String
        mBooking = Booking2(JSONObject(bookingJson))

        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackAppearEvent(analyticsTracker, screenKey as String)
        }
        // Without loaded territories the whole setup below is skipped and the app returns to the
        // splash screen. mapDelegate and belleVexBottomSheet then stay uninitialised.
        if (TerritoryManager.territories.isNotEmpty()) {
            makeGone(findViewById<ImageView>(R.id.imageView_back))
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            // The navigation icon gets the same contrasting tint as the toolbar title, computed
            // from colorPrimary.
            val navigationIcon = ContextCompatHelper.getDrawable(this, 2131165639)!!
            AndroidUtils.tintDrawable(AndroidUtils.contrastingColor(ColorResolver.resolveColor(this, R.color.colorPrimary)), this, navigationIcon)
            toolbar.navigationIcon =
                navigationIcon
            val geography = TerritoryManager.currentTerritory.geography
            // Static MapFragment fields are set before the fragment is created: the default focus
            // comes from the current territory's geography, and this activity becomes the route
            // callback.
            MapFragment.mapFocusArea = LatLng(geography.defaultLatitude, geography.defaultLongitude)
            MapFragment.routeCallback = this
            val routeFragment = MapFragment()
            // commit() schedules the replacement, while mapDelegate holds the new instance right
            // away.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.map_FrameLayout, routeFragment, null)
            fragmentTransaction.commit()
            this.mapDelegate = routeFragment
            val base = findViewById<ConstraintLayout>(R.id.block_informations)
            val reservationIntent = fromBookingFunnel()
            val reservation = mBooking
            // The presenter gets the block_informations layout and the nullable funnel flag. Its
            // container is then emptied so the ticket card's root is its only child.
            val ticket = RideDetailsPresenter(this, base, reservationIntent, this, this)
            ticket.booking = reservation
            val container = ticket.container as ViewGroup
            val ctx = ticket.context
            val nav = ticket.navigator
            val rideView = TicketCardView(ctx, container, nav)
            container.removeAllViews()
            val rootView = rideView.rootView
            container.addView(rootView)
            val infoBlocks = rootView.findViewById<LinearLayout>(2131296462)

            rideView.popup = TagsPopup(ctx, infoBlocks, reservation)

            // Example: 4 minutes shows the departure blocks with LABEL_WALKING_TIME formatted with
            // 4 and the departure name. Zero or less hides them.
            val pickupWalkingTime = reservation.pickupWalkingTime
            if (pickupWalkingTime > 0) {
                rideView.showDepartureBlocks()
                (rootView.findViewById<TextView>(2131297720)).text =
                    StringFormatter.formatWith(ctx.getString(R.string.LABEL_WALKING_TIME), pickupWalkingTime)
                (rootView.findViewById<TextView>(2131297719)).text = reservation.departurePosition.name
                val appCompatImageView = rootView.findViewById<AppCompatImageView>(2131297077)
                // Each card view gets its own BookingClickListener with the same card and booking.
                // Only the integer code differs between views.
                val clickListener = BookingClickListener(rideView, reservation, 9)
                appCompatImageView.setOnClickListener(clickListener)
                val conLay = rootView.findViewById<ConstraintLayout>(2131296503)
                conLay.setOnClickListener(BookingClickListener(rideView, reservation, 10))
            } else {
                rideView.hideDepartureBlocks()
            }

            rideView.rootView.findViewById<AppCompatImageView>(2131297095)
                .setImageDrawable(ContextCompatHelper.getDrawable(ctx, R.drawable.vec_go_to_driver))

            val pickupNode = reservation.pickupNode
            (rootView.findViewById<TextView>(2131297796)).text = pickupNode.name
            rideView.setDate(reservation.proposedPickupDate)
            (rootView.findViewById<TextView>(2131297849)).text =
                "\u2248 " + DateFormatter.format(reservation.pickupDate)
            (rootView.findViewById<TextView>(2131297850)).text = ctx.getString(R.string.pickup_computed)
            val label = rootView.findViewById<TextView>(2131297850)
            label.setTextColor(ColorResolver.resolveColor(ctx, 2131034951))

            val tv = rootView.findViewById<TextView>(2131297849)
            tv.setTextColor(ColorResolver.resolveColor(ctx, 2131034953))
            rootView.findViewById<AppCompatImageView>(2131297095)
                .setOnClickListener(BookingClickListener(rideView, reservation, 4))
            rootView.findViewById<ConstraintLayout>(2131296576)
                .setOnClickListener(BookingClickListener(rideView, reservation, 8))
            (rideView.rootView.findViewById<PUIButtonSecondarySmall>(
                R.id.buyTicket)).setText(ctx.getString(R.string.call_driver))
            rideView.setupCallDriverIcon()

            rootView.findViewById<PUIButtonSecondarySmall>(
                R.id.buyTicket
            ).setOnClickListener(BookingClickListener(rideView, reservation, 0))

            makeGone(rootView.findViewById<TextView>(2131297748))
            rideView.rootView.findViewById<AppCompatImageView>(2131297094).let {
                it.setImageDrawable(
                    ContextCompatHelper.getDrawable(
                        ctx,
                        R.drawable.vec_call_driver
                    )
                )
            }
            (rootView.findViewById<TextView>(2131297793)).text = reservation.dropoffNode.name
            (rootView.findViewById<TextView>(2131297832)).text =
                DateFormatter.format(reservation.proposedDropoffDate)
            (rootView.findViewById<TextView>(2131297847)).text =
                "\u2248 " + DateFormatter.format(reservation.dropoffDate)
            (rootView.findViewById<TextView>(2131297848)).text =
                ctx.getString(R.string.dropoff_arrival)

            val fTv = rootView.findViewById<TextView>(2131297847)
            fTv.setTextColor(ColorResolver.resolveColor(ctx, 2131034953))
            val label2 = rootView.findViewById<TextView>(2131297848)
            label2.setTextColor(ColorResolver.resolveColor(ctx, 2131034951))

            rootView.findViewById<AppCompatImageView>(2131297094)
                .setOnClickListener(BookingClickListener(rideView, reservation, 7))
            rootView.findViewById<ConstraintLayout>(2131296508)
                .setOnClickListener(BookingClickListener(rideView, reservation, 11))
            (rootView.findViewById<TextView>(2131297666)).text =
                StringFormatter.formatWith(ctx.getString(R.string.LABEL_MINUTES), reservation.durationMinutes)
            (rootView.findViewById<TextView>(2131297666)).setTypeface(Typeface.DEFAULT_BOLD)
            (rootView.findViewById<TextView>(2131297666)).setOnClickListener(
                BookingClickListener(rideView, reservation, 5))

            val dropoffWalkingTime = reservation.dropoffWalkingTime
            if (dropoffWalkingTime > 0) {
                rideView.showArrivalBlocks()
                (rootView.findViewById<TextView>(2131297904)).text = StringFormatter.formatWith(
                    ctx.getString(R.string.LABEL_WALKING_TIME),
                    dropoffWalkingTime
                )
                (rootView.findViewById<TextView>(2131297648)).text =
                    reservation.destinationPosition.name
                rootView.findViewById<AppCompatImageView>(2131297075)
                    .setOnClickListener(BookingClickListener(rideView, reservation, 2))
                rootView.findViewById<ConstraintLayout>(2131296458)
                    .setOnClickListener(BookingClickListener(rideView, reservation, 3))
            } else {
                rideView.hideArrivalBlocks()
            }

            // true only when a territory matches the pickup node's territory key and its booking
            // config is enabled. A missing territory or any null step gives false.
            val pickupTerritory = TerritoryManager.territories.firstOrNull { it.key == pickupNode.territoryKey }
            rideView.expanded = pickupTerritory?.booking?.config?.isEnabled() ?: false

            makeInvisible(rideView.rootView.findViewById<ConstraintLayout>(2131296538))
            rideView.hidePickupButton()

            // The comment button appears only when comment settings are enabled. Its icon reflects
            // whether the reservation already holds a comment.
            if (TerritoryManager.currentTerritory.booking.commentSettings.enabled) {
                rideView.updateCommentIcon(reservation.comment)
                makeVisible(rootView.findViewById<PUIButtonIconPrimary>(2131296638))
                rootView.findViewById<PUIButtonIconPrimary>(
                    R.id.btn_booking_comment
                ).setOnClickListener(
                    BookingClickListener(rideView, reservation, 6)
                )
            }

            // The payment info button is tinted, made translucent and shown only when the
            // territory shows payments.
            if (TerritoryManager.currentTerritory.payment.showPayment) {
                rootView.findViewById<PUIButtonIconPrimary>(
                    R.id.btn_payment_info
                ).setIconTint(2131034942)
                rootView.findViewById<PUIButtonIconPrimary>(2131296672).setBackgroundAlpha(0.2f)
                makeVisible(rootView.findViewById<PUIButtonIconPrimary>(2131296672))
                rootView.findViewById<PUIButtonIconPrimary>(
                    R.id.btn_payment_info
                ).setOnClickListener(
                    BookingClickListener(rideView, reservation, 1))
            }

            rideView.setupBuyTickets()
            ticket.rideDetailsView = rideView

            // The card's content layout becomes the presenter's root layout before it collapses,
            // so the collapse applies to the new card.
            val rideContainer = ticket.rideDetailsView.contentLayout
            ticket.rootLayout = rideContainer
            ticket.collapseBottomSheet()
            val root = ticket.actionsLayout as ViewGroup
            val airlineTracker = ticket.callback
            // Constructed only for its effect on the actions layout. The instance is not kept.
            AppHelper(ticket.context, root, airlineTracker)
            setMargins(root, 0, 0, 0, 0)
            // Assigned only after the whole card setup, so an exception earlier leaves
            // isInitialized false for onDestroy.
            this.belleVexBottomSheet = ticket

            // Shown before the fetch starts. Callbacks reach it through mLoading.
            loadingDialog = AppUtils.showLoadingDialog(this)

            val analyticsManager = Analytics.reservationService()
            // The service gets a weak reference to this view and the booking as its primary
            // reservation before fetching. onResume fetches again, so the first display triggers
            // two fetches.
            analyticsManager.viewRef = WeakReference(this)
            analyticsManager.reservationHolder.primary = mBooking
            analyticsManager.fetchCurrentReservation()

            if (TerritoryManager.currentTerritory.booking.sheets.isNotEmpty()) {
                sheetHolder = DataHolder(this, this.belleVexBottomSheet)
                // Coming from the booking funnel opens the sheets dialog at once and fully
                // expanded, with the same steps as onDismiss except the collapse.
                if (fromBookingFunnel() == true) {
                    val holder = sheetHolder!!
                    (holder.dialog as SelectionDialog).show()
                    val bottomSheet = (holder.dialog as SelectionDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Each tutorial step is shown only until the ride assistance tutorial has been seen
            val tutorialHelper = TutorialHelper.instance
            val pickupIntervalBound = this.findViewById<ConstraintLayout>(R.id.block_actions)
            val bookingOptionsText = this.getString(R.string.TUTO_BOOKING_OPTIONS)

            // The seen flag is written only in the last step, so earlier steps can all show in one
            // visit. Example: if only the last two views are on screen, steps three and four show
            // and the flag is set. If the last view is off screen, the flag stays false and
            // visible steps repeat next time.
            var dropoffIntervalBound =
                if (!tutorialHelper.storage.preferences.getBoolean("ride_assistance_tuto", false)
                    && DynamiteLoader.isVisibleOnScreen(pickupIntervalBound)
                ) {
                    tutorialHelper.showOnLayout(
                        this,
                        pickupIntervalBound,
                        bookingOptionsText,
                        false
                    )
                } else {
                    null
                }

            dropoffIntervalBound?.let {
                tutorialHelper.addListener(it)
            }

            val minPickupSpotlight = this.findViewById<ConstraintLayout>(R.id.cl_proposed_pickup_time)
            val minPickupText = this.getString(R.string.TUTO_MIN_PICKUP_TIME)
            dropoffIntervalBound =
                if (!tutorialHelper.storage.preferences.getBoolean("ride_assistance_tuto", false)
                    && DynamiteLoader.isVisibleOnScreen(minPickupSpotlight)
                ) {
                    tutorialHelper.showOnLayout(
                        this,
                        minPickupSpotlight,
                        minPickupText,
                        false
                    )
                } else {
                    null
                }

            dropoffIntervalBound?.let {
                tutorialHelper.addListener(it)
            }

            val pickupLatLng = this.findViewById<ConstraintLayout>(R.id.cl_reference_pickup_time)
            val realPickupText = this.getString(R.string.TUTO_REAL_PICKUP_TIME)
            dropoffIntervalBound =
                if (!tutorialHelper.storage.preferences.getBoolean("ride_assistance_tuto", false)
                    && DynamiteLoader.isVisibleOnScreen(pickupLatLng)
                ) {
                    tutorialHelper.showOnLayout(
                        this,
                        pickupLatLng,
                        realPickupText,
                        false
                    )
                } else {
                    null
                }

            dropoffIntervalBound?.let {
                tutorialHelper.addListener(it)
            }

            val maxDropoffSpotlight = this.findViewById<ConstraintLayout>(R.id.cl_proposed_dropoff_time)
            val maxDropoffText = this.getString(R.string.TUTO_MAX_DROPOFF_TIME)
            dropoffIntervalBound =
                if (!tutorialHelper.storage.preferences.getBoolean("ride_assistance_tuto", false)
                    && DynamiteLoader.isVisibleOnScreen(maxDropoffSpotlight)
                ) {
                    // Last step: mark the tutorial as seen
                    tutorialHelper.storage.preferences.edit().putBoolean("ride_assistance_tuto", true).apply()
                    // The flag is already stored when this last step is shown.
                    tutorialHelper.showOnLayout(
                        this,
                        maxDropoffSpotlight,
                        maxDropoffText,
                        false
                    )
                } else {
                    null
                }

            dropoffIntervalBound?.let {
                tutorialHelper.addListener(it)

            }

            // Returns so the splash navigation below runs only when no territories are loaded.
            return
        }
        navigate(this, Destinations.splash, null)
    }

    /**
     * Pending messages of the reservation service's handler are removed so none run for a
     * destroyed screen. The sheet callback is detached only if onCreate built the sheet.
     */
    override fun onDestroy() {
        super.onDestroy()

        val manager = Analytics.reservationService()
        val handler = manager.handler
        handler.removeMessages(handler.what)

        if (this::belleVexBottomSheet.isInitialized) {
            val bottomSheet = this.belleVexBottomSheet
            bottomSheet.behavior.removeBottomSheetCallback(bottomSheet.bottomSheetCallback)
        }
    }

    /**
     * b chooses an animated camera move (true, from onCenterOnUser) or an instant one (false,
     * after a permission grant). Without a last location, nothing changes, not even the drawn
     * route.
     */
    fun centerOnUserLocation(b: Boolean) {
        val userLoc = AppContext.lastLocation
        if (userLoc != null) {
            if (this::mapDelegate.isInitialized) {
                this.mapDelegate.clearRoute()
            }
            val userPos = LatLng(userLoc.latitude, userLoc.longitude)
            if (this::mapDelegate.isInitialized) {
                if (b) {
                    TextRangeUtil.animateCameraTo(this.mapDelegate, userPos)
                } else {
                    TextRangeUtil.moveCameraTo(this.mapDelegate, userPos)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(code: Int, permissions: Array<out String>, results: IntArray) {
        // Only request code 1 is handled here. Any code still reaches super at the end.
        if (code == 1) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Example: a denial gives a
            // negative value and shows the settings dialog instead.
            if (results.isNotEmpty() && results[0] == 0 && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION) {
                ensureLocationPermission()
                centerOnUserLocation(false)
            } else {
                val config = CacheConfig(this)
                config.title(getString(R.string.permissionDenied))
                config.message(getString(R.string.error_geolocationPermission_denied))
                config.params.icon = ContextCompatHelper.getDrawable(this, 2131165740)
                // The positive button leads to settings through DialogRestartListener. The
                // negative button only closes the dialog.
                config.positiveButton(getString(R.string.goToSettings), DialogRestartListener(3, this))
                config.negativeButton(getString(R.string.cancel), null)
                config.show()
            }
        }

        super.onRequestPermissionsResult(code, permissions, results)
    }

    /**
     * The current reservation is fetched again each time the screen returns to the foreground,
     * before super.onResume.
     */
    override fun onResume() {
        val parkingService = Analytics.reservationService()
        parkingService.fetchCurrentReservation()
        super.onResume()
    }

    /**
     * The invoice is not used. This behaves like onShowTickets.
     */
    override fun onProposalSelected(response: Invoice) {
        belleVexBottomSheet.collapse()
        fitRouteBounds()
    }

    /**
     * Tracked as EDIT_DATE, then opens the modify screen with the Booking2 object under
     * "extra-booking".
     */
    override fun onClose() {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, getString(R.string.EDIT_DATE))
        }
        val editIntent = HashMap<String, Any?>()
        editIntent["extra-booking"] = mBooking
        navigate(this, Destinations.modifyBooking, editIntent)
    }

    /**
     * Loads passenger profiles of the current territory behind a loading popup. Both callbacks get
     * that popup, and the error callback is built with code 5.
     */
    override fun onRetry() {
        val analyticsTracker = Analytics.userProfile
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, screenKey, getString(R.string.EDIT_PASSENGERS))
        }
        val retryPopup = AppUtils.showLoadingDialog(this)
        Analytics.getApi().getPassengerProfiles(
            TerritoryManager.currentTerritory.territoryId,
            PassengersCallback(retryPopup, this, 0),
            RideActionCallback(retryPopup, this, 5)
        )
    }

    /** The loading dialog shown while the reservation is fetched (set in onCreate). */
    val mLoading: BaseDialog
        get() = loadingDialog!!

    /** The comment sheet, under the name the callbacks use. */
    val commentSheet: CommentDialog?
        get() = commentDialog

    /** The passengers panel's dialog while it is open. */
    var passengersDialog: SelectionDialog? = null

    /** Adds the passengers still to add once the old ones were removed. */
    fun continuePassengerUpdate(dialog: BaseDialog, passengers: List<*>) {
        // Elements that are not PaymentConfig are dropped. Example: three items with one of
        // another type pass two on. An empty result only hides the dialogs.
        loadPassengers(dialog, passengers.filterIsInstance<PaymentConfig>())
    }

    /** The sheet's action menu ran one of its actions: the sheet goes back to its peek height. */
    override fun close() {
        // Requires belleVexBottomSheet, so it must not run when onCreate skipped the territory
        // setup.
        belleVexBottomSheet.collapse()
    }
}
