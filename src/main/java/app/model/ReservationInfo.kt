package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * A reservation reference with its two places. Missing keys keep the defaults; a bad value is kept
 * in params. Parcel layout (read back by LinkedItemCreator): json, reservationId, origin,
 * destination, params (count and pairs).
 */
class ReservationInfo() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val params = HashMap<String, String>()
    @JvmField var reservationId: Int = -1
    @JvmField var origin: PlaceLocation? = PlaceLocation()
    @JvmField var destination: PlaceLocation? = PlaceLocation()
    /** Seats the request asked for ("seats"); 0 when absent. */
    val seats: Int
        get() = json.optInt("seats", 0)

    constructor(json: JSONObject) : this() {
        this.json = json
        reservationId = read("id") { json.getInt(it) } ?: reservationId
        read("origin") { json.getJSONObject(it) }?.let { origin = PlaceLocation(it) }
        read("destination") { json.getJSONObject(it) }?.let { destination = PlaceLocation(it) }
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        params[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getId() = reservationId

    override fun getErrors() = params

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(reservationId)
        parcel.writeParcelable(origin, flags)
        parcel.writeParcelable(destination, flags)
        parcel.writeInt(params.size)
        for ((key, value) in params) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LinkedItemCreator()
    }
}
