/*
 * Represents a picked place, built either from a server JSON object or from geolocated
 * coordinates, and exposes it through the Place interface and as a Parcel. The source field
 * records where the place came from: GOOGLE by default, GEOLOCATION for the coordinate
 * constructor, and HISTORY after refresh, which getType reports. Coordinates use -1.0 to mark
 * unknown, and hasCoordinates checks for that. The JSON constructor copies fields into properties
 * while keeping the original object, and getId and toJson still read from it.
 */
package app.model

import android.os.Parcel
import app.cache.bridge.Place
import app.cache.bridge.PlaceSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.json.JsonParcelable
import java.util.HashMap

class PlaceLocation() : JsonParcelable, Place {

    @JvmField var json = JSONObject()
    override fun getJson() = json
    @JvmField val errors: HashMap<String,String> = hashMapOf()
    override fun getErrors() = errors

    /**
     * Starts as GOOGLE. The JSON constructor keeps that value, while the coordinate constructor
     * and refresh replace it.
     */
    @JvmField var source = PlaceSource.GOOGLE

    override fun getType(): PlaceSource = source

    @JvmField var name = ""
    override fun getName() = name

    @JvmField var address = ""

    @JvmField var longitude = -1.0

    override fun getRank(): Int? {
        return null
    }

    @JvmField var latitude = -1.0

    @JvmField var placeId: String? = null

    /**
     * A null address, latitude or longitude leaves the default in place. Passing only a name gives
     * an empty address and both coordinates at -1.0, so hasCoordinates returns false.
     */
    constructor(name: String, address: String?, latitude: Double?, longitude: Double?): this() {
        this.source = PlaceSource.GEOLOCATION
        this.name = name
        address?.let { this.address = it }
        latitude?.let { this.latitude = it }
        longitude?.let { this.longitude = it }
    }

    constructor(json: JSONObject): this() {
        try {
            this.json = json
            // this.json is the passed object, so this also adds position_type to the caller's
            // JSONObject, using the GOOGLE value that source holds at this point.
            this.json.put("position_type", source)
            // Each field keeps its default when absent; parse failures are recorded in errors.
            this.address = try { if (!this.json.isNull("address")) when(String::class.java){
                Int::class.javaPrimitiveType -> json.getInt("address") as String
                Long::class.javaPrimitiveType -> json.getLong("address") as String
                Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> json.getDouble("address") as String
                String::class.java -> json.getString("address")
                Boolean::class.javaPrimitiveType -> json.getBoolean("address") as String
                JSONObject::class.java -> json.getJSONObject("address") as String
                JSONArray::class.java -> json.getJSONArray("address") as String
                else -> null
            }!! else null }catch (e: JSONException){ errors["address"] = e.toString(); null } ?: this.address
            // Only the getDouble branch runs. For example, longitude 13.4 gives 13.4, while a
            // missing key leaves -1.0.
            this.longitude = try { if (!this.json.isNull("longitude")) when(Double::class.javaPrimitiveType){
                Int::class.javaPrimitiveType -> json.getInt("longitude") as Double?
                Long::class.javaPrimitiveType -> json.getLong("longitude") as Double?
                Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> json.getDouble("longitude")
                String::class.java -> json.getString("longitude") as Double?
                Boolean::class.javaPrimitiveType -> json.getBoolean("longitude") as Double?
                JSONObject::class.java -> json.getJSONObject("longitude") as Double?
                JSONArray::class.java -> json.getJSONArray("longitude") as Double?
                else -> null
            }!! else null }catch (e: JSONException){ errors["longitude"] = e.toString(); null }?.toDouble() ?: this.longitude
            this.latitude = try { if (!this.json.isNull("latitude")) when(Double::class.javaPrimitiveType){
                Int::class.javaPrimitiveType -> json.getInt("latitude") as Double?
                Long::class.javaPrimitiveType -> json.getLong("latitude") as Double?
                Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> json.getDouble("latitude")
                String::class.java -> json.getString("latitude") as Double?
                Boolean::class.javaPrimitiveType -> json.getBoolean("latitude") as Double?
                JSONObject::class.java -> json.getJSONObject("latitude") as Double?
                JSONArray::class.java -> json.getJSONArray("latitude") as Double?
                else -> null
            }!! else null }catch (e: JSONException){ errors["latitude"] = e.toString(); null }?.toDouble() ?: this.latitude
            this.placeId = try { if (!this.json.isNull("place_id")) when(String::class.java){
                Int::class.javaPrimitiveType -> json.getInt("place_id") as String
                Long::class.javaPrimitiveType -> json.getLong("place_id") as String
                Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> json.getDouble("place_id") as String
                String::class.java -> json.getString("place_id")
                Boolean::class.javaPrimitiveType -> json.getBoolean("place_id") as String
                JSONObject::class.java -> json.getJSONObject("place_id") as String
                JSONArray::class.java -> json.getJSONArray("place_id") as String
                else -> null
            }!! else null }catch (e: JSONException){ errors["place_id"] = e.toString(); null } ?: this.placeId
            // name always mirrors the parsed address, so a JSON place with no address gets an
            // empty name and label.
            this.name = address
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getPoint() = this

    /** The server's id of the position (what set-favorite sends), -1 for a place it doesn't know. */
    override fun getId() = json.optInt("id", -1)

    override fun toJson() = json

    /**
     * Only getType changes, to HISTORY. The json and the parsed fields stay as they were.
     */
    override fun refresh() { this.source = PlaceSource.HISTORY }

    override fun describeContents() = 0

    /**
     * A place with only latitude set still returns false, because both values must differ from
     * -1.0.
     */
    fun hasCoordinates() = latitude != -1.0 && longitude != -1.0

    /**
     * Writes json text, address, name, longitude, latitude, the nullable placeId, the error count
     * and then each key and value, and a reader must consume them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(json.toString())
            writeString(address)
            writeString(name)
            writeDouble(longitude)
            writeDouble(latitude)
            writeString(placeId)
            writeInt(errors.size)
            errors.entries.forEach {
                val (key, value) = it
                writeString(key)
                writeString(value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = GeoInfoCreator()
    }

    /** The text a picked place shows in the search field. */
    val label: String
        get() = name
}
