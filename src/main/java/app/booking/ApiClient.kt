/*
 * Sends named API calls for searches, profiles, sign-in, reservations, passengers, credit and
 * bookings through the app's request client. Every call goes through one of two paths: request
 * lets the request client build the URL from a function name, the parameters and the
 * customer-token flag, while requestWithQuery builds the path and query string itself and adds the
 * current territory. Each public method packs its arguments into a HashMap and wraps its callbacks
 * in response and error handler objects before sending. submitBookings and createPassengerRequests
 * send many requests whose callbacks share the same result lists across the whole call. Every send
 * starts with Analytics.checkInitialized.
 */
package app.booking

import android.net.Uri
import api.response.MultiActionLambda
import api.response.ResponseHandler as ApiResponseHandler
import app.account.LoginType
import app.account3.Analytics
import app.compose.ErrorReporter
import app.compose2.ResponseHandler
import app.compose2.ResultDispatcher
import app.core4.TerritoryManager
import app.model.ApiResponse
import app.model.Booking
import app.model.Customer
import app.model.PaymentConfig
import app.model.ShippingOption
import app.payment.PaymentParams
import app.payment.PaymentType
import app.request.ApiClient as RequestApiClient
import app.ride.ui.CallbackHandler
import app.provider.AppProvider
import app.tracking.AnalyticsNames
import app.util.sumCounts
import app.util.sumWeights
import app.util.toJsonObject
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class ApiClient {

    /**
     * Being lateinit, reading session (or analytics below) before it is assigned throws
     * UninitializedPropertyAccessException; none of the sending methods read it.
     */
    lateinit var session: AppProvider

    /**
     * The client is looked up through Analytics on each call, so this class keeps no connection
     * state. params and withCustomerToken go to buildUrl. headers and withAuthentication go
     * straight to sendRequest.
     */
    fun request(
        httpMethod: HttpMethod,
        functionName: String,
        params: HashMap<String, Any?>? = null,
        headers: HashMap<String, Any?>? = null,
        withCustomerToken: Boolean = true,
        withAuthentication: Boolean = true,
        callback: (Any?) -> Unit,
        handler: (String, Int, JSONObject?) -> Unit
    ) {
        Analytics.checkInitialized()
        val apiClient = Analytics.requestClient()

        val responseHandler = ResponseHandler(17, callback)
        val errorCallback = ErrorCallback(handler, 0)

        // The cast throws ClassCastException if requestClient returns anything other than a
        // RequestApiClient.
        val client = apiClient as RequestApiClient
        val url = client.buildUrl(functionName, params, withCustomerToken)

        client.sendRequest(
            httpMethod,
            url,
            headers,
            withAuthentication,
            null,
            responseHandler,
            errorCallback
        )
    }

    /**
     * The same request with authentication on, for callers that pass the callbacks right after
     * withCustomerToken.
     */
    fun request(
        httpMethod: HttpMethod,
        functionName: String,
        params: HashMap<String, Any?>?,
        headers: HashMap<String, Any?>?,
        withCustomerToken: Boolean,
        callback: (Any?) -> Unit,
        handler: (String, Int, JSONObject?) -> Unit
    ) = request(httpMethod, functionName, params, headers, withCustomerToken, true, callback, handler)

    /**
     * Sends with both the customer token and authentication turned on.
     */
    fun request(
        httpMethod: HttpMethod,
        functionName: String,
        params: HashMap<String, Any?>?,
        headers: HashMap<String, Any?>?,
        callback: (Any?) -> Unit,
        handler: (String, Int, JSONObject?) -> Unit
    ) = request(httpMethod, functionName, params, headers, true, true, callback, handler)

    // Success gets the response; error gets the message.
    fun request(
        httpMethod: HttpMethod,
        functionName: String,
        params: Map<String, Any?>?,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    ) = request(httpMethod, functionName, params?.let { HashMap(it) }, null, true, true, onSuccess) { message, _, _ -> onError(message) }

    /**
     * Unlike request, this method builds the path and query string itself, and authentication is
     * always on. The client's config must be an Analytics to supply baseUrl. Example: functionName
     * "operators/5/passengerprofiles/", params {a: "x y"} and territory "fr" give
     * <base>/api/operators/5/passengerprofiles/?&a=x%20y&territory=fr.
     */
    fun requestWithQuery(
        method: HttpMethod,
        functionName: String,
        params: Map<String, Any?>? = null,
        headers: HashMap<String, Any?>? = null,
        callback: (Any?) -> Unit,
        handler: (String, Int, JSONObject?) -> Unit
    ) {
        // territory stays null when the current territory key is empty, and then no territory
        // parameter is appended.
        var territory: String? = null
        Analytics.checkInitialized()
        val apiClient = Analytics.requestClient()
        val responseHandler = ResponseHandler(19, callback)
        val errorCallback = ErrorCallback(handler, 1)

        val client = apiClient as RequestApiClient
        val builder = StringBuilder(
            (client.config as Analytics).baseUrl() + "/api/function_name".replace("function_name", functionName)
        )
        // Every parameter is appended as "&key=value", so the query always begins "?&"; keys are
        // inserted as plain text and values URL-encoded.
        builder.append("?")
        // Null params still leave a bare "?" on the URL, and that is the whole query when no
        // territory is set. A null value is sent as the text "null".
        if (params != null) {
            for (k in params.keys) {
                builder.append("&$k=${Uri.encode(params[k].toString())}")
            }
        }
        if (TerritoryManager.currentTerritory.key.length != 0) {
            territory = TerritoryManager.currentTerritory.key
        }
        if (territory != null) {
            builder.append("&territory=$territory")
        }
        val builderString = builder.toString()
        // Spaces left in base or path become %20 once the whole URL is built.
        client.sendRequest(method, builderString.replace(" ", "%20"), headers, true, null, responseHandler, errorCallback)
    }

    /**
     * Only the arguments that are non-null become query parameters, so a call with no arguments
     * sends search-nodes with none.
     */
    fun searchNodes(
        query: String? = null,
        limit: Int? = null,
        callback: (Any?) -> Unit,
        handler: (Any?, Any?) -> Unit
    ) {
        val map = HashMap<String, Any?>()
        if (query != null) {
            map["search"] = query
        }
        if (limit != null) {
            map["limit"] = limit
        }
        request(
            httpMethod = HttpMethod.GET,
            functionName = "search-nodes",
            params = map,
            headers = null,
            withCustomerToken = true,
            callback = ApiCallback(14, callback),
            handler = ErrorResponseHandler(handler, 6)
        )
    }

    /**
     * Each field is sent only when non-null, so a null argument leaves that field out of the
     * request entirely.
     */
    fun updateUserProfile(
        email: String?,
        firstName: String?,
        lastName: String?,
        optInMarket: Boolean? = null,
        customFields: JSONObject? = null,
        callback: CallbackHandler,
        handler: (Any?, Any?, Any?) -> Unit
    ) {
        val hashMap = HashMap<String, Any?>()
        if (email != null) {
            hashMap["email"] = email
        }
        if (firstName != null) {
            hashMap["first_name"] = firstName
        }
        if (lastName != null) {
            hashMap["last_name"] = lastName
        }
        if (optInMarket != null) {
            hashMap["opt_in_market"] = optInMarket
        }
        if (customFields != null) {
            hashMap["custom_fields"] = customFields
        }
        // The field map goes in the fourth position, which request forwards to sendRequest as
        // headers and the companion form calls body. params stays null and the customer token is
        // left off.
        request(
            HttpMethod.POST,
            "update-user-profile",
            null,
            hashMap,
            false,
            callback = ApiCallback(19, callback),
            handler = ErrorCallback(handler, 5)
        )
    }

    /**
     * Sends the profile form: names and public nickname, plus the email and the avatar image data
     * when given. The answer's "user" goes to [callback].
     */
    fun updateUserInfo(
        firstName: String,
        lastName: String,
        nickname: String,
        email: String?,
        avatar: Any?,
        callback: (Any?) -> Unit,
        handler: (Any?, Any?, Any?) -> Unit
    ) {
        // The three names are always sent, even as empty strings. The avatar is sent as its
        // toString text.
        val hashMap = HashMap<String, Any?>()
        hashMap["first_name"] = firstName
        hashMap["last_name"] = lastName
        hashMap["public_nickname"] = nickname
        if (email != null) {
            hashMap["email"] = email
        }
        if (avatar != null) {
            hashMap["avatar"] = avatar.toString()
        }
        request(
            HttpMethod.POST,
            "update-user-profile",
            null,
            hashMap,
            false,
            callback = ApiCallback(19, callback),
            handler = ErrorCallback(handler, 5)
        )
    }

    fun cancelReservation(
        reservationId: Int,
        cancellationReason: String,
        comment: String?,
        callback: (Any?) -> Unit,
        handler: (Any?, Any?) -> Unit
    ) {
        // reservation_id goes out as a decimal string. comment is added only when it is non-null.
        val params = HashMap<String, Any?>()
        params["reservation_id"] = reservationId.toString()
        params["cancellation_reason"] = cancellationReason
        comment?.let { params["comment"] = it }
        request(
            HttpMethod.POST,
            "comment-cancelled-reservation",
            null,
            params,
            true,
            callback = ResponseHandler(21, callback),
            handler = ErrorRouter(handler, 5)
        )
    }

    /**
     * Every request goes to one URL, built once from the stored customer's id and requestId. The
     * requests are POSTs through requestWithQuery, so the territory is appended as well.
     */
    fun createPassengerRequests(
        requestId: Int,
        passengers: ArrayList<PaymentConfig>,
        onComplete: () -> Unit,
        handler: (Any?, Any?) -> Unit
    ) {
        val params = HashMap<String, Any?>()
        // The cast throws ClassCastException unless Analytics.storedPhone holds a Customer.
        val customerId = (Analytics.storedPhone as Customer).id
        val url = String.format("customers/%s/searchrequests/%s/passengers/", customerId, requestId)
        val responses = ArrayList<Boolean>()
        val errors = ArrayList<ApiResponse>()
        // When the total count is zero or less, onComplete runs at once. The loop below still
        // runs, and it sends nothing for a profile whose timeout is zero or negative.
        if (sumCounts(passengers) <= 0) {
            onComplete()
        }
        passengers.forEach { passenger ->
            // one request per passenger of this profile
            for (i in 0 until passenger.timeout) {
                // The same params map is reused and overwritten for every request, and it travels
                // in the headers position with no query params. Example: profiles with timeouts 2
                // and 1 send three POSTs, two of them carrying the first profile's id.
                params["passenger_profile"] = passenger.id
                // Each request gets its own SuccessCounter and ErrorCollector, but all of them
                // share the same responses, errors and passengers lists.
                requestWithQuery(
                    HttpMethod.POST,
                    url,
                    null,
                    params,
                    callback = SuccessCounter(
                        responses,
                        passengers,
                        errors,
                        onComplete,
                        handler,
                        1
                    ),
                    handler = ErrorCollector(
                        responses,
                        errors,
                        passengers,
                        handler,
                        1
                    )
                )
            }
        }
    }

    /**
     * This is a GET through requestWithQuery with no parameters, so the query is a bare "?" plus
     * the territory when one is set.
     */
    fun getPassengerProfiles(operatorId: Int, callback: (Any?) -> Unit, handler: (Any?, Any?) -> Unit) {
        val url = String.format("operators/%s/passengerprofiles/", operatorId)

        requestWithQuery(
            HttpMethod.GET,
            url,
            null,
            null,
            callback = ResponseHandler(27, callback),
            handler = ErrorRouter(handler, 11)
        )
    }

    fun getCancellationReasons(callback: MultiActionLambda, handler: (Any?, Any?) -> Unit) {
        request(
            httpMethod = HttpMethod.GET,
            functionName = "get-cancellation-reasons",
            params = null,
            headers = null,
            withCustomerToken = true,
            callback = ApiCallback(0, callback),
            handler = ErrorRouter(handler, 14)
        )
    }

    fun getNextBookings(offset: Int, callback: (Any?) -> Unit, handler: (Any?, Any?) -> Any?) {
        val params = HashMap<String, Any?>()
        // The page size is fixed at 10, and offset is passed through unchanged.
        params["limit"] = 10
        params["offset"] = offset

        request(
            HttpMethod.GET,
            "get-customer-next-bookings",
            params,
            null,
            true,
            callback = ApiCallback(6, callback),
            handler = ErrorRouter(handler, 25)
        )
    }

    fun signIn(
        type: LoginType,
        identifier: String,
        password: String,
        callback: (Any?) -> Unit,
        handler: (Any?, Any?, Any?) -> Unit
    ) {
        // The identifier always goes under the "email" key, and the call is sent without the
        // customer token.
        val params = HashMap<String, Any?>()
        params["email"] = identifier
        params["password"] = password

        request(
            HttpMethod.POST,
            "signin",
            null,
            params,
            false,
            callback = ApiCallback(12, callback),
            handler = ErrorCallback(handler, 2)
        )
    }

    fun purchaseCredit(
        creditAmount: Float,
        creditPurchasePrice: Float,
        payment: PaymentParams,
        callback: (Any?, Any?) -> Unit,
        handler: (Any?, Any?) -> Unit
    ) {
        // Both amounts are sent as Float values. The payment fields are turned into a JSONObject
        // by toJsonObject.
        val params = HashMap<String, Any?>()
        params["credit_amount"] = creditAmount
        params["credit_purchasing_price"] = creditPurchasePrice
        params["payment"] = toJsonObject(payment.params)

        request(
            HttpMethod.POST,
            "purchase-credit",
            null,
            params,
            true,
            callback = ApiResponseHandler(callback, 8),
            handler = ErrorResponseHandler(handler, 4)
        )
    }

    fun validateBooking(
        reservationHistoryId: Int,
        rideProposalId: Int,
        paymentParams: PaymentParams,
        promoCode: String?,
        discountInfo: JSONArray?,
        success: (Any?, Any?) -> Unit,
        failure: (Any?, Any?) -> Unit
    ) {
        val params = HashMap<String, Any?>()
        params["payment"] = toJsonObject(paymentParams.params)
        params["reservation_history_id"] = reservationHistoryId
        params["selected_ride_proposal_id"] = rideProposalId

        // An empty promo code is treated like null and left out. discountInfo is sent whenever it
        // is non-null, even when the array is empty.
        if (promoCode != null && promoCode.length > 0) {
            params["promo_code"] = promoCode
        }
        if (discountInfo != null) {
            params["discount_info"] = discountInfo
        }

        // As in updateUserProfile, the fields travel in the headers position, but here the
        // customer token is on.
        request(httpMethod = HttpMethod.POST, functionName = "validate-booking", params = null, headers = params,
            withCustomerToken = true, callback = ApiResponseHandler(success, 13), handler = ErrorResponseHandler(failure, 13))
    }

    /**
     * For each booking, this picks a payment and builds a success and a failure BookingCallback.
     * It then either validates the booking at once or first posts its personal equipment requests.
     * All callbacks share reservations and responses, and BookingCallback compares the size of
     * reservations with bookingMap's size to decide when to call r_.
     */
    fun submitBookings(
        bookingMap: HashMap<Int, Booking>,
        et: JSONArray?,
        personalEquipmentsRequested: List<ShippingOption>,
        paymentParam: PaymentParams,
        r_: ResultDispatcher
    ) {
        val reservations = HashMap<Any?, Any?>()
        val responses = ArrayList<Any?>()
        bookingMap.forEach { (bookId, booking) ->
            val paymentType = if (booking.price <= 0.0) PaymentType.FREE else paymentParam
            val proposalId = booking.proposalId
            val promoCode = booking.promotion?.name

            // The two constructors differ only in argument order: the success form puts responses
            // before bookingMap, the failure form puts it after r_.
            val success = BookingCallback(reservations, booking, responses, bookingMap, r_)
            val failure = BookingCallback(reservations, booking, bookingMap, r_, responses)

            // The same equipment list is checked and posted for every booking in the map.
            if (sumWeights(personalEquipmentsRequested) > 0) {
                // the booking is validated once all personal equipment requests succeeded
                val deferred = DeferredBookingCall(this, bookId, proposalId, paymentType, promoCode, et, success, failure)

                val errorReporter = ErrorReporter(failure, 4)
                val requestsCases = HashMap<String, Any?>()
                val customerId = (Analytics.storedPhone as Customer).id
                val baseUrl = String.format("customers/%s/searchrequests/%s/personalequipments/", customerId, bookId)

                // These lists are created anew for each booking and shadow the outer responses.
                // Equipment results are therefore counted per booking, separately from the list
                // BookingCallback fills.
                val responses = ArrayList<Boolean>()
                val requestCases = ArrayList<ApiResponse>()

                // Each equipment option is posted priority times, reusing and overwriting the one
                // requestsCases map. Every URL carries this booking's id.
                for (eq in personalEquipmentsRequested) {
                    for (i in 0 until eq.priority) {
                        requestsCases["personal_equipment"] = eq.id
                        requestWithQuery(
                            HttpMethod.POST,
                            baseUrl,
                            null,
                            requestsCases,
                            callback = SuccessCounter(
                                responses,
                                personalEquipmentsRequested,
                                requestCases,
                                deferred,
                                errorReporter,
                                3
                            ),
                            handler = ErrorCollector(
                                responses,
                                requestCases,
                                personalEquipmentsRequested,
                                errorReporter,
                                3
                            )
                        )
                    }
                }
            } else {
                // Without equipment, the booking is validated at once with the chosen payment, its
                // promotion name and et.
                validateBooking(bookId, proposalId, paymentType, promoCode, et, success, failure)
            }
        }
    }

    fun validatePhoneNumber(
        phoneNumber: String,
        validationCode: String,
        callback: (Any?, Any?) -> Unit,
        handler: (Any?, Any?) -> Unit
    ) {
        // The cast throws ClassCastException unless mapOfTwo returns a HashMap. The map carries
        // validation_code and phone_number.
        @Suppress("UNCHECKED_CAST")
        val params = AnalyticsNames.mapOfTwo("validation_code", validationCode, "phone_number", phoneNumber) as HashMap<String, Any?>

        request(
            HttpMethod.POST,
            "validate-phone-number",
            null,
            params,
            false,
            callback = ApiResponseHandler(callback, 14),
            handler = ErrorResponseHandler(handler, 14)
        )
    }

    /** The session provider (Analytics), under the name the server test uses. */
    val analytics: AppProvider
        get() = session

    /**
     * The callback is wrapped in a lambda, so its return value is dropped before the
     * seven-argument overload is called.
     */
    companion object {
        /** Java callers' form of request: withAuthentication keeps its default; mask is unused. */
        @JvmStatic
        fun request(
            client: ApiClient,
            httpMethod: HttpMethod,
            functionName: String,
            params: HashMap<String, Any?>?,
            body: HashMap<String, Any?>?,
            withCustomerToken: Boolean,
            callback: (Any?) -> Any?,
            handler: (String, Int, JSONObject?) -> Unit,
            @Suppress("UNUSED_PARAMETER") mask: Int
        ) = client.request(httpMethod, functionName, params, body, withCustomerToken, { callback(it) }, handler)
    }
}
