/*
 * Turns the result of an async call into a pair of values for a two-argument callback, with index
 * choosing how the single input is read. Indexes 0 and 1 take a pointer change, 2 to 14 take a
 * parsed JSON response, and any other index takes a JSON string holding a URL and token. Each
 * branch builds model objects from the JSON and calls callback exactly once when parsing succeeds.
 * Optional fields go through readField, which records failures in the target object's error map
 * instead of throwing. parseRegional handles index 7 and makes its own callback call.
 */
package api.response

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import app.account.AppState
import app.account.AppSettings
import app.account.FeaturesInfo
import app.account.RideOptions
import app.account.Profile
import app.account.Territory
import app.account.UserProfile
import app.parcel.OptionField
import kotlin.jvm.internal.Lambda
import app.model.Booking
import app.model.HomeOffice
import app.model.PaymentSource
import app.model.PromoMessage
import app.model.ReservationInfo
import app.model.TaggedItem
import app.model.Wallet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util.EnumUtils

/**
 * Holds the callback and a fixed index; one instance is meant for one kind of response, and the
 * index never changes after construction.
 */
class ResponseHandler(
    @JvmField val callback: (Any?, Any?) -> Any?,
    @JvmField val index: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The outer branch fixes the input type: a wrong p1 type for the index fails the cast with
        // ClassCastException, and JSONException from the required getters below is not caught
        // here, so it reaches the caller and the callback is not called.
        when (index) {
            0, 1 -> { // pointer change: pass it on with its position delta, then mark it handled
                val change = p1 as PointerInputChange
                val delta = change.positionChange()
                callback.invoke(change, delta)
                change.consume()
            }

            in 2..14 -> {
                val jsonResponse = p1 as JSONObject
                when (index) {
                    2 -> {
                        val booking = Booking(jsonResponse.getJSONObject("reservation"))
                        val message = jsonResponse.getString("message")
                        callback.invoke(booking, message)
                    }

                    3 -> {
                        val booking = Booking(jsonResponse)
                        val dateTimes = jsonResponse.getJSONArray("proposed_datetimes")
                        val proposed = ArrayList<Booking>()
                        for (i in 0 until dateTimes.length()) {
                            // Proposed slots become Booking objects in array order, so the list
                            // keeps the server's order; an empty array gives an empty list.
                            proposed.add(Booking(dateTimes[i] as JSONObject))
                        }
                        callback.invoke(booking, proposed)
                    }

                    4 -> {
                        val message = jsonResponse.getString("message")
                        val booking = Booking(jsonResponse.getJSONObject("reservation"))
                        callback.invoke(booking, message)
                    }

                    5 -> {
                        val message = jsonResponse.getString("message")
                        val array = jsonResponse.getJSONArray("credit_matrix")
                        val matrix = ArrayList<DoubleArray>()
                        for (i in 0 until array.length()) {
                            val row = array[i] as JSONArray
                            // Each row fills a two-slot array; a row such as [1.5, 2] gives [1.5,
                            // 2.0], and a one-element row leaves the second slot at 0.0.
                            val values = DoubleArray(2)
                            for (j in 0 until row.length()) {
                                values[j] = row.getDouble(j)
                            }
                            matrix.add(values)
                        }
                        callback.invoke(matrix, message)
                    }

                    6 -> {
                        val taggedItem = TaggedItem(jsonResponse.getJSONObject("user"))
                        // The popup is optional here, so a missing or non-object popup gives a
                        // null second argument; index 12 below requires it.
                        val optJsonObject = jsonResponse.optJSONObject("popup")
                        callback.invoke(
                            taggedItem,
                            if (optJsonObject != null) PromoMessage(optJsonObject) else null
                        )
                    }

                    7 -> {
                        parseRegional(jsonResponse)
                    }

                    8 -> {
                        val jsonObject = jsonResponse.getJSONObject("wallet")
                        val wallet = Wallet()
                        // Wallet fields are filled in a chain: credit cards are read only when id
                        // was read, and the balance only when credit cards were read, so one bad
                        // field leaves the later ones at their defaults.
                        try {
                            wallet.json = jsonObject
                            // Read failures are stored in wallet.errors by readField rather than
                            // thrown.
                            val id = readField<Int>("id", jsonObject, jsonObject) { wallet.errors }
                            if (id != null) {
                                wallet.id = id
                                val creditCards = readField<JSONArray>(
                                    "credit_cards",
                                    jsonObject,
                                    wallet.json
                                ) { wallet.errors }
                                if (creditCards != null) {
                                    val cards = ArrayList<PaymentSource>()
                                    for (i in 0 until creditCards.length()) {
                                        cards.add(PaymentSource(creditCards[i] as JSONObject))
                                    }
                                    wallet.sources = cards
                                    val creditBalance = readField<Double>(
                                        "credit_balance",
                                        jsonObject,
                                        wallet.json
                                    ) { wallet.errors }
                                    if (creditBalance != null) {
                                        wallet.balance = creditBalance
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // The message is read outside the try, so a missing message throws even
                        // when the wallet parsed.
                        callback.invoke(wallet, jsonResponse.getString("message"))
                    }

                    9 -> {
                        val message = jsonResponse.getString("message")
                        val isToRateApp = jsonResponse.getBoolean("is_to_rate_app")
                        callback.invoke(message, isToRateApp)
                    }

                    10 -> {
                        val bookingInfo = jsonResponse.getJSONObject("reservation_info")
                        val reservationInfo = ReservationInfo(bookingInfo)
                        val dateTimes = bookingInfo.getJSONArray("proposed_datetimes")
                        val proposed = ArrayList<Booking>()
                        for (i in 0 until dateTimes.length()) {
                            proposed.add(Booking(dateTimes[i] as JSONObject))
                        }
                        callback.invoke(reservationInfo, proposed)
                    }

                    11 -> {
                        val homeOffice = HomeOffice(jsonResponse.getJSONObject("favorite"))
                        val message = jsonResponse.getString("message")
                        callback.invoke(homeOffice, message)
                    }

                    12 -> {
                        val user = TaggedItem(jsonResponse.getJSONObject("user"))
                        val promo = PromoMessage(jsonResponse.getJSONObject("popup"))
                        callback.invoke(user, promo)
                    }

                    13 -> {
                        val booking = Booking(jsonResponse.getJSONObject("reservation"))
                        // A missing message gives null instead of throwing, unlike index 4, which
                        // requires it.
                        val value = if (jsonResponse.has("message")) {
                            jsonResponse.getString("message")
                        } else {
                            null
                        }
                        callback.invoke(booking, value)
                    }

                    else -> {
                        // Index 14 falls to this branch, since the outer range stops at 14.
                        val phoneNumber = jsonResponse.getString("phone_number")
                        val message = jsonResponse.getString("message")
                        callback.invoke(phoneNumber, message)
                    }
                }
            }

            else -> {
                // Indexes outside 0 to 14, negative ones included, expect the raw response text
                // and parse it into JSON here.
                val str = p1 as String
                val tokens = JSONObject(str)
                val customerToken = tokens.getString("customerToken")
                val url = tokens.getString("url")
                // The URL comes first and the token second, the reverse of the order they are
                // read.
                callback.invoke(url, customerToken)
            }
        }
    }

    /**
     * Builds a Profile from the "regional" object and a Territory list from "locals", then passes
     * both to the callback.
     */
    private fun parseRegional(data: JSONObject) {
        val regionalObj = data.getJSONObject("regional")
        val profile = Profile()
        // Each section read uses readField, so a bad field is stored in profile.attributes and
        // later sections still run.
        try {
            profile.payload = regionalObj
            var signup: JSONArray? = null
            val contact = readField<JSONObject>("contact", regionalObj, profile.payload) { profile.attributes }
            // A missing or null section is replaced by an empty JSONObject, so header, account,
            // status and plan are always given an object.
            profile.header = AppSettings(contact ?: JSONObject())
            val user = readField<JSONObject>("user", regionalObj, profile.payload) { profile.attributes }
            profile.account = UserProfile(user ?: JSONObject())
            val features = readField<JSONObject>("features", regionalObj, profile.payload) { profile.attributes }
            profile.status = FeaturesInfo(features ?: JSONObject())
            val feedback = readField<JSONObject>("feedback", regionalObj, profile.payload) { profile.attributes }
            profile.plan = RideOptions(feedback ?: JSONObject())
            val appState = readField<String>("app_state", regionalObj, profile.payload) { profile.attributes }
            // A missing app_state is passed on as an empty key rather than null.
            profile.syncState = EnumUtils.findByKey(AppState.values(), appState ?: "")
            signup = readField<JSONArray>("signup", regionalObj, profile.payload) { profile.attributes }
            // tags is set only when signup is present, so without it the profile keeps whatever
            // tags it had.
            if (signup != null) {
                val fields = ArrayList<OptionField>()
                for (i in 0 until signup.length()) {
                    fields.add(OptionField(signup.getJSONObject(i)))
                }
                profile.tags = fields
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Parse locals JSON array and create list of Territory objects
        val localsArray = data.getJSONArray("locals")
        val territories = ArrayList<Territory>()
        for (i in 0 until localsArray.length()) {
            territories.add(Territory(localsArray[i] as JSONObject))
        }
        // The territory list keeps the array's order.
        callback.invoke(profile, territories)
    }

    /**
     * Reads [key] from [json] as [T]. Returns null when [source] holds null for the key;
     * a failed read is recorded under the key in [errors] and also gives null.
     */
    private inline fun <reified T : Any> readField(
        key: String,
        json: JSONObject,
        source: JSONObject,
        errors: () -> MutableMap<*, *>
    ): T? = try {
        // isNull is true both for a missing key and for JSON null, so either case gives null with
        // no error stored; for example, {"id": null} and {} both make readField<Int>("id") return
        // null.
        if (!source.isNull(key)) {
            // javaPrimitiveType maps Int, Long, Double, Float and Boolean to their primitive
            // classes, which are the same objects as Int::class.java and the like, so the checks
            // below match; JSONObject, JSONArray and String have no primitive form and fall back
            // to their own class.
            val type = T::class.javaPrimitiveType ?: T::class.java
            val value: T? = when {
                type == Int::class.java -> json.getInt(key) as T
                type == Long::class.java -> json.getLong(key) as T
                // Float and Double are both read with getDouble.
                type == Double::class.java || type == Float::class.java -> json.getDouble(key) as T
                type == String::class.java -> json.getString(key) as T
                type == Boolean::class.java -> json.getBoolean(key) as T
                type == JSONObject::class.java -> json.getJSONObject(key) as T
                type == JSONArray::class.java -> json.getJSONArray(key) as T
                else -> null
            }
            value!!
        } else {
            null
        }
    } catch (e: JSONException) {
        // The errors lambda runs only on failure, so the map is fetched only when something goes
        // wrong; for {"id": "abc"}, getInt throws and the map gets "id" mapped to the exception
        // text, and the result is null.
        @Suppress("UNCHECKED_CAST")
        (errors() as MutableMap<String, String>).put(key, e.toString())
        null
    }
}
