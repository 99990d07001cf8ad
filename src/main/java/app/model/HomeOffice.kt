package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * A user's favourite places: home and office. A missing place stays null (not set); a bad value is
 * kept in errors. Parcel layout (read back by MapItemCreator): json, id, home, office, errors
 * (count and pairs).
 */
class HomeOffice() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val errors = HashMap<String, String>()
    @JvmField var id: Int = -1
    @JvmField var home: PlaceLocation? = null
    @JvmField var office: PlaceLocation? = null
    /** The home and office places, under the names the place search uses; one never set (no address) is none. */
    val primary: PlaceLocation? get() = home?.takeIf { it.address.isNotEmpty() }
    val secondary: PlaceLocation? get() = office?.takeIf { it.address.isNotEmpty() }

    constructor(json: JSONObject) : this() {
        this.json = json
        id = read("id") { json.getInt(it) } ?: id
        read("home") { json.getJSONObject(it) }?.let { home = PlaceLocation(it) }
        read("office") { json.getJSONObject(it) }?.let { office = PlaceLocation(it) }
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        errors[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getId() = id

    override fun getErrors() = errors

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeParcelable(home, flags)
        parcel.writeParcelable(office, flags)
        parcel.writeInt(errors.size)
        for ((key, value) in errors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MapItemCreator()
    }

    /** Favourite slot 0 (home) and slot 1 (office), as the search screens name them. */
    var first: PlaceLocation?
        get() = home
        set(value) { home = value }
    var second: PlaceLocation?
        get() = office
        set(value) { office = value }
}
