/*
 * Holds one area's name and default coordinates, filled from a JSON object and flattened into a
 * Parcel. The JSON constructor reads area_name, default_latitude and default_longitude in that
 * order and stops at the first one that is null, absent or unreadable, so the fields after it keep
 * their defaults. Read failures are kept in errors under their JSON key. writeToParcel writes the
 * source JSON text first, then id, name and coordinates.
 */
package app.account

import android.os.Parcel

import app.json.JsonParcelable

import org.json.JSONException
import org.json.JSONObject

class AreaInfo() : JsonParcelable {
    /**
     * Stays -1 until other code sets it; the JSON constructor does not read it.
     */
    @JvmField var id: Int = -1
    override fun getId() = id

    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json

    @JvmField val errors: HashMap<String, String> = HashMap()
    override fun getErrors() = errors

    @JvmField var areaName: String = ""

    /** The area's name as the territory search matches it. */
    val key: String
        get() = areaName

    @JvmField var defaultLatitude: Double = 0.0

    @JvmField var defaultLongitude: Double = 0.0

    constructor(jsonObject: JSONObject?) : this() {
        jsonObject?.let {
            try {
                json = it
                // Parsing stops at the first field that is missing or invalid.
                val areaNameValue: String? = try {
                    // isNull is also true for a missing key, so an absent name stops parsing
                    // without adding an error.
                    if (!json.isNull("area_name")) it.getString("area_name") else null
                } catch (e: JSONException) {
                    errors.put("area_name", e.toString())
                    null
                }
                if (areaNameValue == null) return@let
                areaName = areaNameValue

                val latitudeValue: Double? = try {
                    // Example: {"area_name":"North","default_latitude":"abc"} sets areaName,
                    // stores the getDouble failure under default_latitude and leaves both
                    // coordinates at 0.0, even if default_longitude is present.
                    if (!json.isNull("default_latitude")) it.getDouble("default_latitude") else null
                } catch (e: JSONException) {
                    errors.put("default_latitude", e.toString())
                    null
                }
                if (latitudeValue == null) return@let
                defaultLatitude = latitudeValue

                val longitudeValue: Double? = try {
                    if (!json.isNull("default_longitude")) it.getDouble("default_longitude") else null
                } catch (e: JSONException) {
                    errors.put("default_longitude", e.toString())
                    null
                }
                if (longitudeValue == null) return@let
                defaultLongitude = longitudeValue

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeString(areaName)
        parcel.writeDouble(defaultLatitude)
        parcel.writeDouble(defaultLongitude)
    }

    companion object {
        @JvmField
        val CREATOR: EntryCreator = EntryCreator()
    }
}
