/*
 * A single function object runs one of many unrelated callbacks, chosen by its integer kind, and
 * casts the stored target and the incoming argument to the types that branch expects. Some
 * branches return a value: a discount id match, a payment item label, or text for a collection
 * element, map entry or character range. Others only act: they delete an account, pick a marketing
 * event to show, redraw the ride ticket card and map after a trip update, or start an animation.
 * String arguments for kinds 2 and 6 through 9 go to the invoke(String) overload. Branches that
 * produce no value return Unit.
 */
package app.ride.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.errors.PlaybackCompletionListener
import compat.ColorResolver
import com.google.android.gms.maps.model.LatLng
import com.stripe.android.stripe3ds2.views.a_2
import kotlin.collections.AbstractCollection as BuilderCollection
import kotlin.collections.AbstractMap as BuilderMap
import driverinfo.DriverTextInfoView
import app.ride.ui.RideViewUtils as CommonUtilsKt
import app.util.TextRangeUtil
import androidx.core.content.res.ResourcesCompat as FontLoader
import app.compose2.ResponseHandler
import app.dynamite.DynamiteLoader
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconPrimary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonTextSmall
import io.ralbetia.padamvx.rideinfo.paymentinvoice.BookingPaymentInvoiceActivity
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import io.ralbetia.padamvx.userinfo.account.managedata.ManageUserDataActivity
import io.ralbetia.padamvx.wallet.user_payment_method.add.CreditCardAddWalletActivity
import io.ralbetia.padamvx.wallet.user_payment_method.add.SepaAddWalletActivity
import java.util.ArrayList
import kotlin.jvm.internal.Ref.BooleanRef as r_2
import api.response.MultiLambda
import app.route.MarkerType
import app.tracking.MarketingEventPresenter
import app.model.Booking2
import app.model.Category
import app.model.Discount2
import app.model.DiscountValue
import app.model.Itinerary
import app.model.Trip
import app.booking.ErrorRouter
import app.booking.HttpMethod
import org.json.JSONArray
import app.payment2.OnboardPaymentOption
import app.core.AppContext as PreferencesProvider
import app.cache.bridge.ClientRef
import app.cache.bridge.ReservationService
import kotlin.ranges.IntRange as TextRange
import app.account3.Analytics
import app.account.Item
import app.popover.SpotlightView
import app.ui3.AppPreferences
import text.ranges.StringExtensions
import app.core4.TerritoryManager
import text.StringFormatter
import app.ticket.ActionClickListener
import ticketcard.RideUpdateHandlerAlias
import app.tutorial.TutorialHelper
import app.resources.AppUtils
import app.resources.DateFormatter
import app.core2.AppHelper
import app.runtime.BaseDialog
import widgets.RideWaitingDateTimeInfoView

/**
 * The kind is fixed when the object is built and selects the branch on every call, so the target
 * passed alongside it must be the type that branch casts to, or the first cast throws
 * ClassCastException.
 */
class RideUpdateHandler(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    /**
     * Each kind takes its Context a different way: kind 1 reads it from the OnboardPaymentOption,
     * kind 3 uses the invoice activity itself, and every other kind, including 4, casts the target
     * directly to Context.
     */
    fun formatName(it: Item): String = when (kind) {
        1 -> DynamiteLoader.getPaymentLabel((target as OnboardPaymentOption).context, it.title)
        3 -> DynamiteLoader.getPaymentLabel(target as BookingPaymentInvoiceActivity, it.title)
        else -> DynamiteLoader.getPaymentLabel(target as Context, it.title)
    }

    /**
     * Most branches return their own value. The ones that only cause side effects fall through to
     * the shared return of Unit at the end.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The result is a Boolean, so this kind can serve as a predicate that matches a
                // Discount2 against the discount held by the target.
                return (target as DiscountValue).discount.id == (p1 as Discount2).id
            }
            1 -> return formatName(p1 as Item)
            // The String overload returns Unit, so this kind always yields Unit to the caller.
            2 -> return invoke(p1 as String)
            3 -> return formatName(p1 as Item)
            4 -> return formatName(p1 as Item)
            5 -> {
                // The confirmation dialog is dismissed before the loading dialog appears, so only
                // one dialog is on screen while the request runs.
                val it = p1 as BaseDialog
                it.dismiss()
                val ctx = target as ManageUserDataActivity
                val alertDialog = AppUtils.createLoadingDialog(ctx)
                alertDialog.show()
                val apiClient = Analytics.apiClient()
                // The loading dialog and the activity go into both the success and the failure
                // callback, so either outcome can reach them once the POST completes.
                val onSuccess = LoadingDialogCallback(alertDialog, ctx, 13)
                val onFailure = MultiLambda(alertDialog, 22, ctx)
                apiClient.request(
                    HttpMethod.POST,
                    "delete-customer-account",
                    null,
                    null,
                    false,
                    ResponseHandler(24, onSuccess),
                    ErrorRouter(onFailure, 7)
                )
            }
            // These kinds need a String argument. Any other argument type fails at the cast.
            6, 7, 8, 9 -> return invoke(p1 as String)
            10 -> {
                // An empty list skips the whole branch, and the stored preference is left
                // untouched.
                val marketingEvents = p1 as List<Itinerary>
                if (marketingEvents.isNotEmpty()) {
                    val events = ArrayList(marketingEvents)
                    // The view is read through a reference that can be empty. If no view is
                    // attached, nothing is stored and nothing is shown.
                    val ref = (target as ClientRef).viewRef
                    val view = ref?.get()
                    if (view != null) {
                        val presenter = view as MarketingEventPresenter
                        val preferences = PreferencesProvider.preferences()
                        val json = preferences.shownMarketingEvents
                        val arr = JSONArray()
                        // Keep only the stored events that are still offered
                        if (json != null) {
                            // The stored ids are intersected with the ids offered now. For
                            // example, stored [a, b] with offered [b, c] rewrites the preference
                            // to [b]. If nothing was stored, the preference becomes an empty
                            // array.
                            for (event in events) {
                                if (json.contains(event.id)) {
                                    arr.put(event.id)
                                }
                            }
                        }
                        preferences.prefs.edit()
                            .putString("shown_marketing_events", arr.toString()).apply()
                        // The list is read again after the write, so the check below sees the
                        // pruned list rather than the old one.
                        val apiNames = PreferencesProvider.preferences().shownMarketingEvents
                        if (!presenter.isShowingEvent) {
                            // Only the first event is considered
                            val event = events.firstOrNull()
                            // The event is shown only when no event is already showing and its id
                            // is absent from the pruned list. With the example above, c would be
                            // shown, while b would be skipped.
                            if (event != null && (apiNames == null || !apiNames.contains(event.id))) {
                                presenter.showEvent(event)
                            }
                        }
                    }
                }
            }
            11 -> {
                val it = p1 as Trip
                val service = target as ReservationService
                // Seat-booking access and duration are copied onto the current booking before the
                // new trip replaces the stored one, so both stay in step with the latest trip.
                val bookingInfo = service.state.booking as Booking2
                bookingInfo.extrasAccess = it.seatBooking
                bookingInfo.durationMinutes = it.durationMinutes
                service.state.trip = it

                // Every trip update schedules the next refresh, which forms a polling loop. A
                // delay of 30 seconds becomes 30000 ms.
                service.refreshHandler.sendEmptyMessageDelayed(
                    service.refreshHandler.refreshMessage,
                    service.state.requireTrip().refreshDelaySeconds * 1000L
                )

                val ref = service.viewRef
                // With no attached view the branch ends here. The state update and the scheduled
                // refresh have still happened, so the next poll keeps running without a screen.
                val holder = ref?.get() ?: return Unit
                val activity = holder as BelleVexActivity
                activity.mLoading.dismiss()

                // The UI below reads the trip back from the reservation service instead of using
                // the argument directly.
                val info = Analytics.reservationService().state.requireTrip()
                val bottomSheet = activity.belleVexBottomSheet
                val status = info.status
                val booking = bottomSheet.booking
                if (booking != null) {
                    booking.passengerStatus = status
                }
                if (booking != null) {
                    val tagView = bottomSheet.ticketCard().mBookingInfoTagView
                    (tagView.tags as ArrayList<*>).clear()
                    tagView.bindBooking(booking)
                }
                val ticketCard = bottomSheet.ticketCard()
                val comment = booking?.comment
                val view = ticketCard.mView
                // A fresh date-time view is inflated on each update and replaces the children of
                // the ride info block. It is stored on the ticket card because the status handling
                // below reads it from there.
                val rideInfoBlock: ViewGroup = view.findViewById<LinearLayout>(2131296592)
                val context = ticketCard.context
                val dateTimeInfo = RideWaitingDateTimeInfoView()
                dateTimeInfo.context = context
                dateTimeInfo.view = LayoutInflater.from(context).inflate(2131493241, rideInfoBlock, false)
                rideInfoBlock.removeAllViews()
                rideInfoBlock.addView(dateTimeInfo.view as View)
                ticketCard.mRideWaitingDateTimeInfoView = dateTimeInfo

                val driverLayout = view.findViewById<ConstraintLayout>(2131296507)
                val driverInfo = DriverTextInfoView(context, driverLayout, 0)
                val vehicle = info.vehicle
                val driverView = driverInfo.view
                // A non-empty plate shows the plate and model text and hides the fallback text. A
                // missing vehicle or an empty plate does the reverse and shows a fallback string
                // instead.
                if (vehicle != null && vehicle.plate.length > 0) {
                    val plate = vehicle.plate
                    CommonUtilsKt.hide(driverView.findViewById<TextView>(2131297790))
                    CommonUtilsKt.show(driverView.findViewById<TextView>(2131297725))
                    driverView.findViewById<TextView>(2131297725).text = plate
                    driverView.findViewById<TextView>(2131297725)
                        .setTextColor(ColorResolver.getColor(driverView.context, 2131034884))
                    CommonUtilsKt.show(driverView.findViewById<TextView>(2131297724))
                    driverView.findViewById<TextView>(2131297724).text = vehicle.modelName
                    driverView.findViewById<TextView>(2131297724)
                        .setTextColor(ColorResolver.getColor(driverView.context, 2131034884))
                } else {
                    CommonUtilsKt.hide(driverView.findViewById<TextView>(2131297725))
                    CommonUtilsKt.hide(driverView.findViewById<TextView>(2131297724))
                    CommonUtilsKt.show(driverView.findViewById<TextView>(2131297790))
                    driverView.findViewById<TextView>(2131297790).text = driverInfo.context.getString(2131886661)
                }

                // Each icon button gets its tint and background alpha first, and then its
                // visibility and click handler. The integer passed to ActionClickListener tells
                // the ticket card which action was pressed.
                view.findViewById<PUIButtonIconPrimary>(2131296668).setIconTint(2131034185)
                view.findViewById<PUIButtonIconPrimary>(2131296668).setBackgroundAlpha(0.2f)
                // The onboard button needs all three conditions: the card allows onboarding, the
                // vehicle has a driver id, and the trip status is INITIAL.
                if (ticketCard.canOnboard && vehicle?.driverId != null && status == Category.INITIAL) {
                    CommonUtilsKt.show(view.findViewById<PUIButtonIconPrimary>(2131296668))
                    view.findViewById<PUIButtonIconPrimary>(2131296668)
                        .setOnClickListener(ActionClickListener(ticketCard, 0))
                } else {
                    CommonUtilsKt.hide(view.findViewById<PUIButtonIconPrimary>(2131296668))
                }

                view.findViewById<PUIButtonIconPrimary>(2131296647).setIconTint(2131034185)
                view.findViewById<PUIButtonIconPrimary>(2131296647).setBackgroundAlpha(0.2f)
                // Changing the passenger needs the feature flag to be enabled and booking
                // modification not to be disabled. The next button depends on the modification
                // flag alone.
                if (TerritoryManager.configuration.features.changePassenger.isEnabled() &&
                    !TerritoryManager.configuration.booking.modification.disabled
                ) {
                    CommonUtilsKt.show(view.findViewById<PUIButtonIconPrimary>(2131296647))
                    view.findViewById<PUIButtonIconPrimary>(2131296647)
                        .setOnClickListener(ActionClickListener(ticketCard, 4))
                } else {
                    CommonUtilsKt.hide(view.findViewById<PUIButtonIconPrimary>(2131296647))
                }

                view.findViewById<PUIButtonIconPrimary>(2131296645).setIconTint(2131034185)
                view.findViewById<PUIButtonIconPrimary>(2131296645).setBackgroundAlpha(0.2f)
                if (TerritoryManager.configuration.booking.modification.disabled) {
                    CommonUtilsKt.hide(view.findViewById<PUIButtonIconPrimary>(2131296645))
                } else {
                    CommonUtilsKt.show(view.findViewById<PUIButtonIconPrimary>(2131296645))
                    view.findViewById<PUIButtonIconPrimary>(2131296645)
                        .setOnClickListener(ActionClickListener(ticketCard, 5))
                }
                ticketCard.bindExtraActions()
                // This button's visibility is never changed here. It only gets its styling and
                // click handler.
                view.findViewById<PUIButtonIconPrimary>(2131296642).setIconTint(2131034165)
                view.findViewById<PUIButtonIconPrimary>(2131296642).setBackgroundAlpha(0.2f)
                view.findViewById<PUIButtonIconPrimary>(2131296642)
                    .setOnClickListener(ActionClickListener(ticketCard, 1))

                // Ordinal 0 fills in the pickup time, pickup stop, driver call button and
                // tutorial. Ordinal 1 shows the minutes left. Any other ordinal leaves the freshly
                // inflated date-time view as it is.
                val ordinal = status.ordinal
                val date = info.estimatedPickupDate
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val dateTimeView = ticketCard.mRideWaitingDateTimeInfoView
                        val minutesView = (dateTimeView.view as View).findViewById<TextView>(2131297804)
                        val label = (dateTimeView.context as Context).getString(2131886417)
                        // The minutes left are formatted into the localized label. For example, a
                        // minutesLeft of 5 is substituted into the label's placeholder.
                        minutesView.text = StringFormatter.format(label, info.minutesLeft)
                        dateTimeView.bindDate(date)
                        CommonUtilsKt.hide((dateTimeView.view as View).findViewById<ConstraintLayout>(2131296484))
                        CommonUtilsKt.show((dateTimeView.view as View).findViewById<LinearLayout>(2131296464))
                        ticketCard.hideCallDriverButton()
                        // A non-blank comment keeps the comment button visible but disabled and
                        // raised. A blank comment hides it. A null comment leaves the button
                        // untouched.
                        if (comment != null) {
                            if (!StringExtensions.isBlank(comment)) {
                                val commentButton: View = view.findViewById<PUIButtonIconPrimary>(2131296638)
                                commentButton.isEnabled = false
                                view.findViewById<PUIButtonIconPrimary>(2131296638).elevation = 3.0f
                            } else {
                                CommonUtilsKt.hide(view.findViewById<PUIButtonIconPrimary>(2131296638))
                            }
                        }
                    }
                } else {
                    // A confirmed pickup time is shown in bold with its own label and a trailing
                    // icon. Without one, the estimated time is shown with a leading approximately
                    // sign and a different label.
                    val confirmedDate = info.confirmedPickupDate
                    if (confirmedDate != null) {
                        view.findViewById<TextView>(2131297849).text = DateFormatter.formatTime(confirmedDate)
                        val timeView = view.findViewById<TextView>(2131297849)
                        timeView.setTextColor(ColorResolver.getColor(context, 2131034946))
                        timeView.typeface = Typeface.DEFAULT_BOLD
                        timeView.textSize = 16.0f
                        view.findViewById<TextView>(2131297850).text = context.getString(2131886361)
                        val labelView = view.findViewById<TextView>(2131297850)
                        labelView.setTextColor(ColorResolver.getColor(context, 2131034946))
                        labelView.textSize = 14.0f
                        labelView.typeface = FontLoader.getFont(context, 2131230721)
                        labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131165799, 0)
                        labelView.compoundDrawablePadding = 15
                    } else {
                        view.findViewById<TextView>(2131297849).text =
                            "\u2248 " + DateFormatter.formatTime(info.estimatedPickupDate)
                        view.findViewById<TextView>(2131297850).text = context.getString(2131886393)
                        val timeView = view.findViewById<TextView>(2131297849)
                        timeView.setTextColor(ColorResolver.getColor(context, 2131034953))
                        val labelView = view.findViewById<TextView>(2131297850)
                        labelView.setTextColor(ColorResolver.getColor(context, 2131034951))
                    }
                    ticketCard.bindPickupStop(info.pickupStop)
                    val dateTimeView = ticketCard.mRideWaitingDateTimeInfoView
                    dateTimeView.bindDate(date)
                    // Only a confirmed time opens the confirmed section and sets hasConfirmedTime
                    // on the new view. Otherwise both sections stay hidden, and the tutorial check
                    // below sees the flag unset.
                    if (confirmedDate != null) {
                        CommonUtilsKt.hide((dateTimeView.view as View).findViewById<LinearLayout>(2131296464))
                        CommonUtilsKt.show((dateTimeView.view as View).findViewById<ConstraintLayout>(2131296484))
                        val formattedTime = DateFormatter.formatTime(confirmedDate)
                        (dateTimeView.view as View).findViewById<TextView>(2131297692).text = formattedTime
                        dateTimeView.hasConfirmedTime = true
                    } else {
                        CommonUtilsKt.hide((dateTimeView.view as View).findViewById<LinearLayout>(2131296464))
                        CommonUtilsKt.hide((dateTimeView.view as View).findViewById<ConstraintLayout>(2131296484))
                    }
                    val contact = vehicle?.driverContact
                    view.findViewById<PUIButtonIconPrimary>(2131296640).setIconTint(2131034185)
                    view.findViewById<PUIButtonIconPrimary>(2131296640).setBackgroundAlpha(0.2f)
                    // The call button appears only when the driver contact exists, the call
                    // feature is present and enabled, and the phone number has text. Every other
                    // case hides it.
                    if (contact != null) {
                        val callDriver = TerritoryManager.settings.features.callDriver
                        if (callDriver != null && callDriver.isEnabled() &&
                            CommonUtilsKt.hasText(contact.phoneNumber)
                        ) {
                            val phoneNumber = contact.phoneNumber
                            CommonUtilsKt.show(view.findViewById<PUIButtonIconPrimary>(2131296640))
                            view.findViewById<PUIButtonIconPrimary>(2131296640)
                                .setOnClickListener(a_2(ticketCard, 12, phoneNumber))
                        } else {
                            ticketCard.hideCallDriverButton()
                        }
                    } else {
                        ticketCard.hideCallDriverButton()
                    }
                    // The tutorial flag is written before the spotlight is shown, so later trip
                    // updates never show it again, even if this showing is interrupted. It also
                    // requires the ride info block to be displayed.
                    if (ticketCard.mRideWaitingDateTimeInfoView.hasConfirmedTime) {
                        val tutorialHelper = TutorialHelper.instance
                        val hostActivity = context as Activity
                        val rideInfo = view.findViewById<LinearLayout>(2131296592)
                        val tutorialText = context.getString(2131886728)
                        // The reference pickup time tutorial is shown only once
                        val spotlight = if (
                            !tutorialHelper.storage.preferences
                                .getBoolean("ref_pickup_time_tuto", false) &&
                            DynamiteLoader.isDisplayed(rideInfo)
                        ) {
                            tutorialHelper.storage.preferences.edit()
                                .putBoolean("ref_pickup_time_tuto", true).apply()
                            tutorialHelper.createSpotlight(hostActivity, rideInfo, tutorialText, false)
                        } else {
                            null
                        }
                        if (spotlight != null) {
                            tutorialHelper.show(spotlight)
                        }
                    }
                }
                // An empty tutorials configuration dismisses any tutorial that is open, including
                // one started just above.
                if (TerritoryManager.configuration.features.tutorials.isEmpty()) {
                    TutorialHelper.dismiss(TutorialHelper.instance)
                }

                val stopsCard = bottomSheet.ticketCard()
                val stops = info.intermediateStops
                // If an adapter already exists, its items are replaced in place and it is
                // notified. Otherwise a collapsed toggle is built whose click listener expands the
                // stops.
                if (stops != null) {
                    val adapter = stopsCard.intermediateStopsAdapter
                    if (adapter != null) {
                        (adapter.items as ArrayList<Any?>).clear()
                        (adapter.items as ArrayList<Any?>).addAll(stops)
                        adapter.notifyDataSetChanged()
                    } else {
                        val stopsView = stopsCard.mView
                        CommonUtilsKt.show(stopsView.findViewById<ConstraintLayout>(2131296538))
                        val toggle: TextView = stopsView.findViewById<PUIButtonTextSmall>(2131296660)
                        val stopsContext = stopsCard.context
                        toggle.text = stopsContext.getString(2131886187)
                        CommonUtilsKt.hide(stopsView.findViewById<RecyclerView>(2131297354))
                        stopsView.findViewById<PUIButtonTextSmall>(2131296660).text =
                            stopsContext.getString(2131886187)
                        val drawable = AppUtils.tintedDrawable(stopsContext, 2131165789, 2131034175)
                        stopsView.findViewById<PUIButtonTextSmall>(2131296660)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        stopsView.findViewById<PUIButtonTextSmall>(2131296660).compoundDrawablePadding = 10
                        // The animator moves the drawable level across its full 0 to 10000 range
                        // in 100 ms, and the toggle listener drives it.
                        val animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000).setDuration(100L)
                        // The shared BooleanRef holds the expanded state across clicks, because
                        // the listener captures it instead of a plain local variable.
                        val expanded = r_2()
                        val listener = RideUpdateHandlerAlias(expanded, stopsCard, stops, animator)
                        stopsView.findViewById<PUIButtonTextSmall>(2131296660).setOnClickListener(listener)
                    }
                }

                // The route is redrawn from the booking's pickup and dropoff places and nodes
                // together with the trip's intermediate stops.
                val trip = Analytics.reservationService().state.requireTrip()
                val currentBooking = activity.mBooking
                val dropoffNode = currentBooking.dropoffNode
                val pickupPlace = currentBooking.pickupPlace
                val pickupNode = currentBooking.pickupNode
                val dropoffPlace = currentBooking.dropoffPlace
                val tripStops = trip.intermediateStops
                TextRangeUtil.drawRoute(
                    activity.mapDelegate,
                    activity,
                    pickupPlace,
                    pickupNode,
                    dropoffNode,
                    dropoffPlace,
                    tripStops
                )
                val driverLocation = trip.driverLocation
                if (driverLocation != null) {
                    val lng = LatLng(driverLocation.latitude, driverLocation.longitude)
                    val map = activity.mapDelegate
                    // The previous driver marker is removed and cleared before a new bus marker is
                    // added at the latest driver location.
                    map.driverMarker?.remove()
                    map.driverMarker = null
                    activity.mapDelegate.addMarker(MarkerType.BUS, "", lng, null, false)
                }
            }
            // An element that is the collection itself prints as a placeholder instead of
            // recursing into the collection's own string form.
            12 -> return if (p1 === (target as BuilderCollection<*>)) "(this Collection)" else p1.toString()
            13 -> {
                val it = p1 as Map.Entry<*, *>
                val map = target as BuilderMap<*, *>
                // The key and the value are each replaced when they are the map itself. A null key
                // or value prints as "null" through the template. For example, key 1 mapped to the
                // map gives "1=(this Map)".
                val key = if (it.key === map) "(this Map)" else it.key?.toString()
                val value = if (it.value === map) "(this Map)" else it.value?.toString()
                return "$key=$value"
            }
            14 -> {
                val it = p1 as TextRange
                val seq = target as CharSequence
                // IntRange is inclusive, so last + 1 becomes the exclusive end. For example, 2..4
                // on "abcdef" gives "cde".
                return seq.subSequence(it.first, 1 + it.last).toString()
            }
            else -> {
                (target as SpotlightView).startAnimation(p1 as Animation)
            }
        }
        // Branches that produced no value end here and return Unit.
        return Unit
    }

    /**
     * This overload receives the String for kinds 2 and 6 through 9. Every branch ends in a side
     * effect and returns Unit.
     */
    fun invoke(p1: String) {
        when (kind) {
            2 -> {
                val helper = target as AppHelper
                // The next button is enabled and gets a listener that carries the received string,
                // so a later click acts on that value.
                val btnNext: View = (helper.view as View).findViewById<PUIButtonPrimary>(2131296649)
                btnNext.isEnabled = true
                (helper.view as View).findViewById<PUIButtonPrimary>(2131296649)
                    .setOnClickListener(a_2(helper, 11, p1))
            }
            6 -> {
                val player = (target as b_2)
                // a() runs on the holder before a new MediaPlayer is assigned to g.
                player.a()
                // prepare() runs synchronously on the calling thread. Any exception from creating,
                // loading or starting the player shows an alert whose text is the exception's
                // string form.
                try {
                    player.g = MediaPlayer()
                    (player.g as MediaPlayer?)!!.setOnCompletionListener(PlaybackCompletionListener(target as b_2))
                    (player.g as MediaPlayer?)!!.setDataSource(p1)
                    (player.g as MediaPlayer?)!!.prepare()
                    (player.g as MediaPlayer?)!!.start()
                } catch (e: Exception) {
                    val context = player.b as Context
                    val message = e.toString()
                    val okText = (player.b as Context).getString(2131886166)
                    AppUtils.showAlert(
                        context,
                        message,
                        null,
                        okText,
                        null,
                        null
                    )
                }
            }
            // Kind 7 accepts the string and does nothing with it.
            7 -> return
            // Kind 8 closes the card entry screen. Kind 9, and any other kind that reaches this
            // overload, closes the SEPA entry screen.
            8 -> return (target as CreditCardAddWalletActivity).finish()
            else -> return (target as SepaAddWalletActivity).finish()
        }
        return
    }
}
