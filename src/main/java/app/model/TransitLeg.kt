/*
 * Holds one leg of a trip, filled in from a JSON object and written out to a Parcel. The JSON
 * constructor reads each key through parseJsonPrimitive, which records per-key failures in errors
 * instead of throwing, so a partly malformed object still yields a leg with default values. The
 * stops and the line are built from nested objects by their own JSON constructors. writeToParcel
 * writes the fields in a fixed order that the matching creator must read back in the same order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

class TransitLeg() : JsonParcelable {
    /**
     * Stays -1 when the JSON has no usable "id".
     */
    @JvmField var id: Int = -1
    override fun getId() = id
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json

    /**
     * Filled by the JSON constructor, keyed by JSON key, with the exception text as the value.
     */
    @JvmField val errors = hashMapOf<String, String>()
    override fun getErrors() = errors


    @JvmField var departureStop = NavNode()
    var departureTime = Date()

    @JvmField var arrivalStop = NavNode()
    var arrivalTime = Date()

    @JvmField var durationMinutes = -1

    @JvmField var mode: Int = 1
    @JvmField var line = ActionButton()

    constructor(json: JSONObject) : this() {
        try {
            this.json = json

            // A missing, null or non-integer "id" falls back to -1; a non-integer one also leaves
            // an entry in errors.
            id = json.parseJsonPrimitive<Int>("id", errors) ?: -1
            val depStopJson = json.parseJsonPrimitive<JSONObject>("departure_stop", errors)
            departureStop = NavNode(depStopJson ?: JSONObject())
            val depDate = json.parseJsonPrimitive<String>("departure_datetime", errors)
            // A missing or failed date passes an empty string to ItemParser.parseDate.
            departureTime = ItemParser.parseDate(depDate ?: "")

            val arrStopJson = json.parseJsonPrimitive<JSONObject>("arrival_stop", errors)
            arrivalStop = NavNode(arrStopJson ?: JSONObject())
            val arrDate = json.parseJsonPrimitive<String>("arrival_datetime", errors)
            arrivalTime = ItemParser.parseDate(arrDate ?: "")

            // Duration comes in seconds; a parse failure here is not recorded in errors
            val durRaw = json.parseJsonPrimitive<Int>("duration", null)
            // Integer division truncates, so 125 seconds becomes 2 minutes; when the key is absent
            // the field keeps -1.
            if (durRaw != null) durationMinutes = durRaw / 60

            var v: String?
            v = json.parseJsonPrimitive<String>("mode", errors)
            // A missing or unreadable "mode" is parsed as "walking".
            mode = NavEnums.parseMode(v ?: "walking")

            val lineJson = json.parseJsonPrimitive<JSONObject>("line", errors)
            line = ActionButton(lineJson ?: JSONObject())

        } catch (e: JSONException) { e.printStackTrace() }
    }

    override fun describeContents() = 0
    /**
     * The read side must follow this exact order: id, departure stop, departure time, arrival
     * stop, arrival time, duration, mode, line.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(departureStop, flags)
        parcel.writeSerializable(departureTime)
        parcel.writeParcelable(arrivalStop, flags)
        parcel.writeSerializable(arrivalTime)
        parcel.writeInt(durationMinutes)
        parcel.writeInt(mode)
        parcel.writeParcelable(line, flags)
    }

    companion object {
        @JvmField
        val CREATOR = InvoiceItemCreator()
    }
}

/**
 * Reads [key] as type [T], or null when the value is JSON null or missing.
 * A JSONException is recorded in [errors] (when given) and yields null.
 */
private inline fun <reified T> JSONObject.parseJsonPrimitive(key: String, errors: HashMap<String, String>?): T? {
    return try {
        // An explicit JSON null and an absent key both return null here without touching errors.
        if (!isNull(key)) {
            when (T::class) {
                // Only the seven listed types are read, each through the matching JSONObject
                // getter, which throws JSONException on a type mismatch.
                Int::class -> getInt(key) as T
                Long::class -> getLong(key) as T
                Double::class, Float::class -> getDouble(key) as T
                String::class -> getString(key) as T
                Boolean::class -> getBoolean(key) as T
                JSONObject::class -> getJSONObject(key) as T
                JSONArray::class -> getJSONArray(key) as T
                else -> null
            }!!
        } else {
            null
        }
    } catch (e: JSONException) {
        // With errors null, as for "duration", the failure is silently turned into null.
        errors?.put(key, e.toString())
        null
    }
}
