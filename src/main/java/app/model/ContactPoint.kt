/*
 * Wraps a JSON description of a map place as a parcelable Place. The JSON constructor keeps the
 * given object, stamps it with the source type and copies id, name, position, address and
 * territory key into fields, collecting parse failures in errors. Getters expose these fields and
 * the same JSON object, and refresh changes only the reported source. writeToParcel writes a fixed
 * field order, and CREATOR must read it back in that order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import app.cache.bridge.Place
import app.cache.bridge.PlaceSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NavNode() : JsonParcelable, Place {
    @JvmField val errors: HashMap<String, String> = hashMapOf()
    override fun getErrors() = errors
    @JvmField var json: JSONObject = JSONObject()
    @JvmField var nodeId: Int = -1
    private var type: PlaceSource = PlaceSource.NODE
    @JvmField var name: String = ""
    override fun getName() = name
    @JvmField var position: PlaceLocation = PlaceLocation()
    /**
     * This initializer runs while nodeId is still -1, so the constructor sets it again after
     * parsing; getRank returns it.
     */
    private var resolvedId: Int? = nodeId
    @JvmField var territoryKey: String = ""



    constructor(json: JSONObject) : this() {
        try {
            this.json = json
            // This writes into the caller's own object before any field is read, so both that
            // object and toJson carry NODE.
            json.put(POSITION_TYPE, type)
            nodeId = readValue<Int>(ID) ?: -1
            name = readValue<String>(NAME) ?: ""
            readValue<JSONObject>(POSITION)?.let { position = PlaceLocation(it) }
            // The address is applied after the position, so it lands on the parsed location, or on
            // the default one if position is absent.
            readValue<String>(ADDRESS)?.let { position.address = it }
            readValue<String>(TERRITORY_KEY)?.let { territoryKey = it }
            // Position errors are merged in, and a key that is already present is overwritten.
            if(!position.errors.isEmpty()) position.errors.forEach { errors[it.key] = it.value }
            resolvedId = nodeId
        } catch (error: JSONException) {
            errors[error.toString()] = error.printStackTrace().toString()
            error.printStackTrace()
        }
    }

    // Reads [key] from the JSON as [T]; a parse failure is recorded in errors under [key] and yields null.
    private inline fun <reified T : Any> readValue(key: String): T? =
        try {
            // A missing key or a JSON null returns null without recording anything; only a
            // JSONException, such as a wrong value type, adds an error.
            if (!json.isNull(key)) {
                val value: T? = when (T::class) {
                    Int::class -> json.getInt(key) as T
                    Long::class -> json.getLong(key) as T
                    Double::class, Float::class -> json.getDouble(key) as T
                    String::class -> json.getString(key) as T
                    Boolean::class -> json.getBoolean(key) as T
                    JSONObject::class -> json.getJSONObject(key) as T
                    JSONArray::class -> json.getJSONArray(key) as T
                    else -> null
                }
                value!!
            } else {
                null
            }
        } catch (e: JSONException) {
            errors[key] = e.toString()
            null
        }

    override fun getPoint(): PlaceLocation = position

    override fun toJson(): JSONObject = json

    override fun getJson() = json

    override fun getRank(): Int? = resolvedId

    override fun getType(): PlaceSource = type

    override fun getId(): Int = nodeId

    override fun refresh() {
        // Only the field changes; POSITION_TYPE stored in json keeps its earlier value.
        type = PlaceSource.HISTORY
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(nodeId)
        parcel.writeString(name)
        parcel.writeString(territoryKey)
        parcel.writeParcelable(position, flags)
        // The count comes before the key/value pairs so the reader knows how many string pairs
        // follow.
        parcel.writeInt(errors.size)
        errors.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        const val ID = "id"
        const val NAME = "name"
        const val POSITION = "position"
        const val POSITION_TYPE = "position_type"
        const val ADDRESS = "address"
        const val TERRITORY_KEY = "territory_key"

        @JvmField val CREATOR = AddressCreator()
    }
}
