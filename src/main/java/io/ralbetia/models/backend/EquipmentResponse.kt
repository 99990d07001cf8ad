package io.ralbetia.models.backend

import org.json.JSONArray
import org.json.JSONObject

/** The server's answer listing a booking's personal equipment (GET customers/<id>/bookings/<id>/personalequipments/). */
class EquipmentResponse(@JvmField val json: JSONObject) {
    /** The equipment entries: the "results" array of a paged answer, else empty. */
    @JvmField
    val results: JSONArray = json.optJSONArray("results") ?: JSONArray()
}
