/*
 * Reads a passenger's id and names from its JSON once, at construction.
 */
package io.ralbetia.models.backend

import org.json.JSONObject

/** A passenger added to a booking (customers/<id>/bookings/<id>/passengers/). */
class Passenger(@JvmField val json: JSONObject = JSONObject()) {
    /**
     * -1 marks a missing or non-numeric id; absent names read as empty strings.
     */
    @JvmField val id: Int = json.optInt("id", -1)
    @JvmField val firstName: String = json.optString("first_name")
    @JvmField val lastName: String = json.optString("last_name")
}
