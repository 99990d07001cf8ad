/*
 * Turns a JSON response into model objects and passes them to a four-argument callback, with kind
 * choosing the layout: 0 reads a customer payload, and any other value reads a reservation
 * proposal. Both invoke and handle reach the same parsing. Everything runs on the caller's thread,
 * and the callback fires only after every required key has been read, so a missing required object
 * throws out of handle before the callback runs.
 */
package app.booking

import app.account.Territory
import app.model.Booking
import app.model.Booking2
import app.model.Customer
import app.model.Discount
import app.model.DiscountType
import app.model.HomeOffice
import app.model.PromoMessage
import app.model.ReservationInfo
import app.model.WeightedItem
import app.util.EnumUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * callback is stored with erased parameter types and is cast to an Any?-taking function when
 * called, so its real parameter types must accept the objects passed for the chosen kind.
 */
class CustomerResponseHandler(
    val callback: Function4<*, *, *, *, Unit>,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * An argument that is not a JSONObject fails this cast before any parsing starts.
     */
    override fun invoke(jsonResponse: Any?) { handle(jsonResponse as JSONObject) }

    fun handle(jsonResponse: JSONObject) {
        when (kind) {
            0 -> {
                // An optional section becomes null when h3.b_2.P returns true for its key;
                // otherwise getJSONObject is used, which throws if the value is not an object.
                val lastReservationJson =
                    if (h3.b_2.P(jsonResponse, "last_reservation_to_rate")) {
                        null
                    } else {
                        jsonResponse.getJSONObject("last_reservation_to_rate")
                    }
                val jsonCustomer = jsonResponse.getJSONObject("user")
                val favoriteJson =
                    if (h3.b_2.P(jsonResponse, "favorite")) {
                        null
                    } else {
                        jsonResponse.getJSONObject("favorite")
                    }
                val popupJson =
                    if (h3.b_2.P(jsonResponse, "popup")) {
                        null
                    } else {
                        jsonResponse.getJSONObject("popup")
                    }
                val sponsorCodeJson =
                    if (h3.b_2.P(jsonResponse, "sponsor_code")) {
                        null
                    } else {
                        jsonResponse.getJSONObject("sponsor_code")
                    }
                // territory_parameters.locals is required, each element must be a JSON object or
                // the cast fails, and territories keeps the array order.
                val array = jsonResponse.getJSONObject("territory_parameters").getJSONArray("locals")
                val territories = ArrayList<Territory>()
                val length = array.length()
                for (i in 0 until length) {
                    val element = array.get(i)
                    val localJson = element as JSONObject
                    val territory = Territory(localJson)
                    territories.add(territory)
                }
                val popup =
                    if (popupJson != null) {
                        PromoMessage(popupJson)
                    } else {
                        null
                    }
                val customer = Customer(jsonCustomer)
                // The last reservation to rate and the favorite are attached to the customer, and
                // homeOffice is also passed to the callback on its own.
                val reservationInfo = if (lastReservationJson != null) Booking2(lastReservationJson) else null
                customer.lastReservationToRate = reservationInfo
                val homeOffice = if (favoriteJson != null) HomeOffice(favoriteJson) else null
                customer.homeOffice = homeOffice
                val sponsorCode =
                    if (sponsorCodeJson == null) {
                        null
                    } else {
                        // Defaults are set before the try so that, if the outer catch fires, the
                        // item still comes back with id -1, an empty label, PERCENTAGE and weight
                        // -1.0.
                        val item = WeightedItem()
                        item.params = HashMap()
                        item.itemId = -1
                        item.label = ""
                        item.source = DiscountType.PERCENTAGE
                        item.weight = -1.0
                        try {
                            item.json = sponsorCodeJson
                            // Each field falls back to its default; a parse error is recorded under its key.
                            val id =
                                try {
                                    if (!sponsorCodeJson.isNull("id")) sponsorCodeJson.getInt("id") else null
                                } catch (e: JSONException) {
                                    item.params.put("id", e.toString())
                                    null
                                }
                            item.itemId = id ?: -1
                            val name =
                                try {
                                    // item.json was set to sponsorCodeJson just above, so this
                                    // null check reads the same object.
                                    if (!item.json.isNull("name")) sponsorCodeJson.getString("name") else null
                                } catch (e: JSONException) {
                                    item.params.put("name", e.toString())
                                    null
                                }
                            item.label = name ?: ""
                            val discountTypes = DiscountType.values()
                            val promoType =
                                try {
                                    if (!item.json.isNull("promo_type")) sponsorCodeJson.getString("promo_type") else null
                                } catch (e: JSONException) {
                                    item.params.put("promo_type", e.toString())
                                    null
                                }
                            // A missing or unreadable promo_type falls back to the name
                            // PERCENTAGE; the result is cast to DiscountType, so a null return
                            // fails here.
                            val findByName = EnumUtils.findByName(discountTypes, promoType ?: "PERCENTAGE")
                            item.source = findByName as DiscountType
                            val amount =
                                try {
                                    if (!item.json.isNull("amount")) sponsorCodeJson.getDouble("amount") else null
                                } catch (e: JSONException) {
                                    item.params.put("amount", e.toString())
                                    null
                                }
                            // For example, {"amount": 10, "usage_counter": 3} gives weight 10.0
                            // and count 3, while absent keys leave weight at -1.0 and count at 0.
                            item.weight = amount ?: -1.0
                            val usageCounter =
                                try {
                                    if (!item.json.isNull("usage_counter")) sponsorCodeJson.getInt("usage_counter") else null
                                } catch (e: JSONException) {
                                    item.params.put("usage_counter", e.toString())
                                    null
                                }
                            item.count = usageCounter ?: 0
                        }
                        catch (jsonException: JSONException) {
                            // Only a JSONException not caught by a field's own handler reaches
                            // here; it is printed, and the partly filled item is still returned.
                            jsonException.printStackTrace()
                        }
                        item
                    }
                customer.sponsorCode = sponsorCode
                // The profiles are assigned only when the key exists; otherwise
                // availableDiscountProfiles keeps whatever Customer set.
                if (jsonResponse.has("available_discount_profiles")) {
                    val availableDiscountProfilesArray = jsonResponse.getJSONArray("available_discount_profiles")
                    val availableDiscountProfilesList = ArrayList<Discount>()
                    val iteratorCount = availableDiscountProfilesArray.length()
                    for (i in 0 until iteratorCount) {
                        val element = availableDiscountProfilesArray.get(i)
                        val profileJson = element as JSONObject
                        val discount = Discount(profileJson)
                        availableDiscountProfilesList.add(discount)
                    }
                    customer.availableDiscountProfiles = availableDiscountProfilesList
                }
                // Argument order is popup, customer, homeOffice, territories, and popup and
                // homeOffice may be null.
                @Suppress("UNCHECKED_CAST")
                (callback as (Any?, Any?, Any?, Any?) -> Unit).invoke(popup, customer, homeOffice, territories)
            }
            else -> {
                // message, reservation_info and standard_node are all required, and any missing
                // one throws JSONException before the callback runs.
                val message = jsonResponse.getString("message")
                val jsonBookingInfo = jsonResponse.getJSONObject("reservation_info")
                val reservationInfo = ReservationInfo(jsonBookingInfo)
                val jsonStandardNodes = jsonResponse.getJSONObject("standard_node")
                val standardNode = Booking(jsonStandardNodes)
                // proposed_datetimes is read from inside reservation_info, not from the top-level
                // response, and each entry becomes a Booking in array order.
                val proposedArray = jsonBookingInfo.getJSONArray("proposed_datetimes")
                val proposedDatetimes = ArrayList<Booking>()
                val length = proposedArray.length()
                for (i in 0 until length) {
                    val element = proposedArray.get(i)
                    val proposedJson = element as JSONObject
                    proposedDatetimes.add(Booking(proposedJson))
                }
                @Suppress("UNCHECKED_CAST")
                (callback as (Any?, Any?, Any?, Any?) -> Unit).invoke(reservationInfo, standardNode, proposedDatetimes, message)
            }
        }
    }
}
