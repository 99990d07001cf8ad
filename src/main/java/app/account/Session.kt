package app.account

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonParcelable
import app.settings.ItemSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class Territory() : JsonParcelable {
    @JvmField val errors: HashMap<String, String> = HashMap()
    override fun getErrors() = errors
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json

    @JvmField var id = -1
    override fun getId() = id
    @JvmField var key = ""
    @JvmField var tags: ArrayList<String> = ArrayList()
    @JvmField var booking = Booking()
    @JvmField var zoneInfos = ServiceInfo()
    @JvmField var geography = AreaInfo()
    @JvmField var payment = FeatureFlags()
    @JvmField var extras: ItemSettings? = null
    /** The feature switches the menu reads; wallet follows the "payment" object's switch. */
    @JvmField var features = TerritoryFeatures()

    constructor(json: JSONObject) : this() {
        parse(json)
    }

    // Reads the value with the typed JSONObject getter matching T.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> JSONObject.value(key: String): T? {
        return when (T::class) {
            Int::class -> this.getInt(key) as T
            Long::class -> this.getLong(key) as T
            Double::class -> this.getDouble(key) as T
            String::class -> this.getString(key) as T
            Boolean::class -> this.getBoolean(key) as T
            JSONObject::class -> this.getJSONObject(key) as T
            JSONArray::class -> this.getJSONArray(key) as T
            else -> null
        }
    }

    // Returns null for missing or null keys; parse errors are recorded in errors.
    private inline fun <reified T : Any> field(key: String): T? {
        return try {
            // isNull is true both for an absent key and for an explicit JSON null.
            if (json.isNull(key))
                null
            else
                json.value<T>(key)
        } catch (e: JSONException) {
            // A value of the wrong type is recorded under its key and read as null.
            errors[key] = e.toString()
            null
        }
    }

    private fun parse(q: JSONObject) {
        try {
            // Must be assigned before any field() call, since field() reads from json.
            json = q
            settings = app.model.TerritoryFeatures(json.optJSONObject("features") ?: JSONObject())
            id = field<Int>("territory_id") ?: -1

            // A missing or null key stops parsing here; tags and every later field keep their
            // defaults.
            key = field<String>("territory_key") ?: return

            // Same early stop: without tags, booking and the rest stay at their defaults.
            val toros = field<JSONArray>("territory_tags") ?: return
            val arr = ArrayList<String>()
            for (z in 0 until toros.length()) {
                arr.add(toros.get(z) as String)
            }
            tags = arr

            booking = Booking(field<JSONObject>("booking"))

            zoneInfos = ServiceInfo(field<JSONObject>("zone_infos"))

            geography = AreaInfo(field<JSONObject>("geography"))

            payment = FeatureFlags(field<JSONObject>("payment"))
            features = TerritoryFeatures(BaseConfig(field<JSONObject>("payment")))

            extras = ItemSettings(field<JSONObject>("extras"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Also true when parsing stopped at a missing territory_key, because key keeps its "" default.
     */
    val isKeyEmpty: Boolean
        get() = key.isEmpty()

    /** True while no territory is chosen (empty key): the drawer then shows "no territory". */
    fun isActive(): Boolean = isKeyEmpty

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel layout, so reading must follow the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeString(key)
        parcel.writeStringList(tags)
        parcel.writeParcelable(booking, flags)
        parcel.writeParcelable(zoneInfos, flags)
        parcel.writeParcelable(geography, flags)
        parcel.writeParcelable(payment, flags)
        parcel.writeParcelable(extras, flags)
        parcel.writeInt(errors.size)
        errors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    /** The territory's feature switches and settings, from its "features" object. */
    @JvmField var settings = app.model.TerritoryFeatures()

    /** The same switches, under the name the search code reads them by. */
    val featureFlags: app.model.TerritoryFeatures
        get() = settings

    /** The territory's service info (name, web page, images). */
    val info: ServiceInfo
        get() = zoneInfos

    companion object {
        @JvmField
        val CREATOR = SessionCreator()
    }

    /** The territory id, under the name the ride screens pass to the API. */
    val territoryId: Int get() = id

    /** The territory's extra settings, empty when it has none. */
    val territoryConfig: ItemSettings get() = extras ?: ItemSettings()
}
