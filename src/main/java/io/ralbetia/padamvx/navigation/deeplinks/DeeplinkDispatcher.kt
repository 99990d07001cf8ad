/*
 * Routes an incoming deep link to a screen. onCreate takes the target and parameters either from
 * extras carrying "extra-deeplink-path" and "extra-deeplink-data", or from the intent URI's last
 * path segment or host plus its query parameters. It then hands them to dispatchDeeplink, which
 * checks the parameter count against the target's keys. Depending on the target, dispatchDeeplink
 * may build a RideProposalState, geocode addresses or query the API, and ends in openDestination,
 * which opens the splash destination with the filtered data as extras. The local isHandled flag
 * decides whether home opens instead, and asynchronous branches clear it before their callbacks
 * run.
 */
package io.ralbetia.padamvx.navigation.deeplinks

import app.model.ReservationDetail
import android.os.Bundle
import app.invoice.InvoiceModel
import links.DeeplinkTarget
import app.model.PlaceLocation
import app.booking.HttpMethod
import app.resources.DateFormatter
import routes.EnumUtils
import app.config.geocode
import app.screen.BaseActivity
import app.screen.Destinations
import app.cache.bridge.RideProposalState
import app.cache.bridge.TimeRestriction
import app.account3.Analytics
import app.util.isNotNullOrEmpty
import java.text.ParseException
import java.util.TimeZone

class DeeplinkDispatcher : BaseActivity(true, false) {
    override fun getName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = extraHashMap
        // A non-empty path in the extras takes priority over the intent URI. The keys read here
        // are the same ones openDestination writes.
        if (extras != null && (extras["extra-deeplink-path"] as? String)?.isNotEmpty() == true) {
            extraHashMap?.let { data ->
                val path = data["extra-deeplink-path"] as? String
                    ?: run {
                        EnumUtils.openHome(this)
                        return
                    }
                // An unknown path falls back to HOME. dispatchDeeplink navigates to HOME only when
                // the parameter count matches its keys; otherwise it opens home.
                val target = DeeplinkTarget.values().find {
                    it.path == path
                } ?: DeeplinkTarget.HOME
                // If the stored data is not a HashMap, the safe cast yields null, and targets that
                // need parameters then open home.
                @Suppress("UNCHECKED_CAST")
                dispatchDeeplink(
                    target,
                    extraHashMap?.get("extra-deeplink-data") as? HashMap<String, Any?>
                )
            }
            // Returning here keeps an extras-driven launch from also being handled as a URI.
            return
        }

        intent.data?.also { data ->
            if (data.scheme == null) return@also

            val pathSegment = data.lastPathSegment ?: data.host
            val target = if (pathSegment != null) {
                DeeplinkTarget.values().find { it.path == pathSegment } ?: DeeplinkTarget.HOME
            } else {
                DeeplinkTarget.HOME
            }
            val values = HashMap<String, Any?>()
            // Each query name maps to a single string value, so only one value of a repeated name
            // is kept.
            data.queryParameterNames.forEach { name ->
                if (name != null) {
                    values[name] = data.getQueryParameter(name)
                }
            }

            // With no query parameters, null is passed, so any target that requires data falls
            // back to home.
            dispatchDeeplink(target, values.takeIf { it.isNotEmpty() })
            return
        }

        EnumUtils.openHome(this)
    }

    fun dispatchDeeplink(target: DeeplinkTarget, data: HashMap<String, Any?>?) {
        // isHandled is inverted: true means nothing has navigated yet, and home is opened at the
        // end. Each branch that navigates, or starts a request that will, sets it to false.
        var isHandled = true
        when (target) {
            DeeplinkTarget.HOME, DeeplinkTarget.RESET_PASSWORD -> {
                // target.keys must be non-null for these targets, and the link must carry exactly
                // as many parameters as there are keys.
                if (data != null && data.size == target.keys!!.size) {
                    openDestination(target, data.filterByKeys(target))
                    isHandled = false
                }
            }
            DeeplinkTarget.SEARCH_FOR_RIDES -> {
                if (data != null) {
                    // Accepts between 2 and keys.size - 2 parameters. For example, with 12 keys, 2
                    // to 10 parameters pass.
                    if (data.size >= 2 && data.size <= target.keys!!.size - 2) {
                        val departureAddress = data["departure_address"] as? String
                        val destinationAddress = data["destination_address"] as? String
                        val departureLatitude = data["departure_latitude"] as? String
                        val departureLongitude = data["departure_longitude"] as? String
                        val destinationLatitude = data["destination_latitude"] as? String
                        val destinationLongitude = data["destination_longitude"] as? String

                        // Either both addresses are non-empty, or all four coordinates parse as
                        // Double.
                        if (
                            (departureAddress.isNotNullOrEmpty() && destinationAddress.isNotNullOrEmpty())
                            || (departureLatitude?.toDoubleOrNull() != null && departureLongitude?.toDoubleOrNull() != null &&
                             destinationLatitude?.toDoubleOrNull() != null && destinationLongitude?.toDoubleOrNull() != null)
                        ) {
                            // Origin and destination start as fresh PlaceLocations. In the
                            // geocoding branch, an endpoint whose geocode fails keeps this empty
                            // value.
                            val state = RideProposalState()
                            state.origin = PlaceLocation()
                            state.destination = PlaceLocation()
                            val depLat = data["departure_latitude"] as? String
                            val depLng = data["departure_longitude"] as? String
                            val arrLat = data["destination_latitude"] as? String
                            val arrLng = data["destination_longitude"] as? String

                            // Coordinates take precedence over addresses when all four are
                            // numeric.
                            if (depLat?.toDoubleOrNull() != null && depLng?.toDoubleOrNull() != null &&
                                arrLat?.toDoubleOrNull() != null && arrLng?.toDoubleOrNull() != null
                            ) {
                                val depName = data["departure_display_name"] as? String
                                val arrName = data["arrival_display_name"] as? String

                                state.origin!!.point.apply {
                                    latitude = depLat!!.toDouble()
                                    longitude = depLng!!.toDouble()
                                    // Coordinates are stored as "lat&lng", e.g. "48.85&2.35". The
                                    // geocoding branch writes "lat,lng" instead.
                                    address = "$depLat&$depLng"
                                    depName?.also {
                                        name = it
                                    }
                                }

                                state.destination!!.point.apply {
                                    latitude = arrLat!!.toDouble()
                                    longitude = arrLng!!.toDouble()
                                    address = "$arrLat&$arrLng"
                                    arrName?.also {
                                        name = it
                                    }
                                }
                                applySearchExtras(state, data)
                            } else {
                                // Reaching here means the coordinate test failed, so the address
                                // pair is the part of the check that passed and both addresses are
                                // non-empty.
                                val depAdd = data["departure_address"] as? String
                                val arrAdd = data["destination_address"] as? String
                                // the search is applied once both addresses have been geocoded
                                var completedGeocodes = 0

                                // Every callback, success or error, increments the shared counter.
                                // Whichever callback is second applies the search, so one failed
                                // geocode does not block it.
                                Analytics.mapLocation().geocode(
                                    address = depAdd!!,
                                    successCallback = { latLng ->
                                        state.origin = PlaceLocation()
                                        state.origin!!.point.latitude = latLng.latitude
                                        state.origin!!.point.longitude = latLng.longitude
                                        state.origin!!.point.address = "${latLng.latitude},${latLng.longitude}"
                                        state.origin!!.point.name = depAdd
                                        completedGeocodes++
                                        if (completedGeocodes == 2) {
                                            applySearchExtras(state, data)
                                        }
                                    },
                                    errorCallback = {
                                        completedGeocodes++
                                        if (completedGeocodes == 2) {
                                            applySearchExtras(state, data)
                                        }
                                    }
                                )

                                Analytics.mapLocation().geocode(
                                    address = arrAdd!!,
                                    successCallback = { latLng ->
                                        state.destination = PlaceLocation()
                                        state.destination!!.point.latitude = latLng.latitude
                                        state.destination!!.point.longitude = latLng.longitude
                                        state.destination!!.point.address = "${latLng.latitude},${latLng.longitude}"
                                        state.destination!!.point.name = arrAdd
                                        completedGeocodes++
                                        if (completedGeocodes == 2) {
                                            applySearchExtras(state, data)
                                        }
                                    },
                                    errorCallback = {
                                        completedGeocodes++
                                        if (completedGeocodes == 2) {
                                            applySearchExtras(state, data)
                                        }
                                    }
                                )

                            }

                            // Navigation happens right away, before geocoding finishes. The search
                            // state reaches searchController only when applySearchExtras runs in
                            // the callbacks.
                            isHandled = false
                            openDestination(target, data.filterByKeys(target))
                        }
                    }
                    // A link with exactly two parameters, request_id and proposition_id, is
                    // resolved through the API rather than as a search.
                    if (data.size == 2 && hasRequestAndProposition(data)) {
                        fetchSearchRequest(target, data)
                        isHandled = false
                    }
                }
            }
            DeeplinkTarget.REQUEST_RIDE -> {
                // REQUEST_RIDE needs exactly one parameter per key before fetchSearchRequest is
                // called.
                if (data != null && data.size == target.keys!!.size) {
                    fetchSearchRequest(target, data)
                    isHandled = false
                }
            }
            DeeplinkTarget.RIDE_BOOKING, DeeplinkTarget.RIDE_PUBLISHING -> {
                // Exactly one parameter is accepted.
                if (data != null && data.size == 1) {
                    // booking_id wins over reservation_id; a non-numeric id falls back to home.
                    val bookingId = data["booking_id"] as? String ?: data["reservation_id"] as? String
                    bookingId?.toIntOrNull()?.let { id ->
                        val onBookingResult = { extras: HashMap<String, Any?>? ->
                            isHandled = false
                            openDestination(target, extras)
                        }
                        // isHandled is cleared when the request starts, so the home fallback
                        // below is skipped and the result alone navigates.
                        isHandled = false
                        // Only the first page of upcoming bookings (offset 0) is fetched. An empty
                        // list or a request error opens the target with null extras.
                        Analytics.getApi().getNextBookings(
                            offset = 0,
                            callback = { bookings ->
                                @Suppress("UNCHECKED_CAST")
                                val list = bookings as List<InvoiceModel>
                                onBookingResult(if (list.isEmpty()) null else dataOf("booking_id", findBooking(id, list).id))
                            },
                            handler = { _, _ ->
                                onBookingResult(null)
                            }
                        )
                    }
                }
            }
            else -> Unit
        }

        if (isHandled) {
            EnumUtils.openHome(this)
        }
    }

    /**
     * Returns the booking whose id matches, or the last booking when none does. An empty list
     * would make last() throw, which the caller avoids by checking isEmpty first.
     */
    private fun findBooking(id: Int, bookings: List<InvoiceModel>): InvoiceModel {
        for (booking in bookings) {
            if (booking.id == id) {
                return booking
            }
        }
        return bookings.last()
    }

    /**
     * Returns null for a null value, so openDestination then opens the splash destination without
     * any deep-link extras.
     */
    private fun dataOf(key: String, value: Any?): HashMap<String, Any?>? {
        var data: HashMap<String, Any?>? = null
        if (value != null) {
            data = HashMap()
            data[key] = value
        }
        return data
    }

    /** The proposition whose id is [id]; throws NoSuchElementException when none has it. */
    fun findProposition(id: Int, propositions: List<ReservationDetail>): ReservationDetail =
        propositions.first { it.id == id }

    /** Extras holding [value] under [key], or null for a null value. */
    fun buildExtras(key: String, value: Any?): HashMap<String, Any?>? = dataOf(key, value)

    /**
     * Keeps only the entries whose key appears in target.keys; any other query parameter is
     * dropped. A kept entry must have a non-null value because of the assertion.
     */
    fun HashMap<String, Any?>.filterByKeys(target: DeeplinkTarget): HashMap<String, Any?> {
        val data = HashMap<String, Any?>()

        if (isNotEmpty()) {
            entries.forEach { element ->
                target.keys!!.forEachIndexed { _, it ->
                    if (element.key == it) {
                        data[element.key] = element.value!!
                    }
                }
            }
        }
        return data
    }

    fun applySearchExtras(it: RideProposalState, data: HashMap<String, Any?>) {
        (data["requested_seats"] as? String)?.toIntOrNull()?.let { seats -> it.setFirstSeatCount(seats) }

        // Only ParseException is caught, which leaves dates unchanged; a non-numeric seat count
        // above is ignored.
        try {
            (data["requested_departure_time"] as? String)?.let { time ->
                DateFormatter.parse(time, TimeZone.getTimeZone("UTC"))?.also { date ->
                    it.dates = listOf(date)
                    it.dateRequestType = 1
                }
            } ?: (data["requested_arrival_time"] as? String)?.let { time ->
                DateFormatter.parse(time, TimeZone.getTimeZone("UTC"))?.also { date ->
                    it.dates = listOf(date)
                    // Only an arrival time switches the restriction to ARRIVAL. A departure time
                    // leaves mode as it was.
                    it.mode = TimeRestriction.ARRIVAL
                    it.dateRequestType = 1
                }
            }
        } catch (exception: ParseException) {}

        // Publishing the state is always the last step, whether or not seats or dates were
        // applied.
        Analytics.searchController().search = it
    }

    /**
     * True only when both ids are present as non-empty strings.
     */
    fun hasRequestAndProposition(data: HashMap<String, Any?>): Boolean {
        val requestId = data["request_id"] as? String
        val propositionId = data["proposition_id"] as? String

        return requestId.isNotNullOrEmpty() && propositionId.isNotNullOrEmpty()
    }

    /**
     * Does nothing when either id is missing, so in that case no navigation comes from here.
     */
    fun fetchSearchRequest(target: DeeplinkTarget, data: HashMap<String, Any?>) {
        val openTarget = { extras: HashMap<String, Any?>? -> openDestination(target, extras) }
        val requestId = data["request_id"] as? String
        val propositionId = data["proposition_id"] as? String

        if (hasRequestAndProposition(data)) {
            val apiClient = Analytics.getApi()
            val params = hashMapOf<String, Any?>(
                "search_request_id" to requestId!!,
                "customer_proposition_id" to propositionId!!
            )
            // On success the target opens with only proposition_id as data. On failure it opens
            // with null extras, which reach splash without any deep-link keys.
            apiClient.request(
                HttpMethod.POST,
                "get-search-request",
                null,
                params,
                false,
                callback = {
                    openTarget(dataOf("proposition_id", propositionId))
                },
                handler = { _, _, _ ->
                    openTarget(null)
                }
            )
        }
    }

    /**
     * Always navigates to the splash destination. Deep-link extras are attached only when data is
     * non-empty.
     */
    fun openDestination(target: DeeplinkTarget, data: HashMap<String, Any?>?) {
        var extras: HashMap<String, Any>? = null

        if (data?.isNotEmpty() == true) {
            extras = HashMap()
            // These keys match what onCreate reads, so the splash flow can resend the link to this
            // dispatcher through extras.
            extras["extra-deeplink-path"] = target.path
            extras["extra-deeplink-required_login"] = target.requiresLogin
            extras["extra-deeplink-data"] = data
        }

        EnumUtils.navigateTo(
            activity = this,
            destination = Destinations.splash,
            externalExtras = extras,
        )
    }
}
