package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * A message shown to the user (in-app notification or marketing event): texts, kind, display
 * window and tags. Missing keys keep the defaults; a bad value is kept in extras. Parcel layout
 * (read back by TransitLegCreator): json, rank, id, name, code, startTime, endTime, status,
 * travelMode value, label, stopKind value, title, createdAt, note, updatedAt, tags, extras.
 */
class Itinerary() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField var rank = 0
    @JvmField var id = 0
    @JvmField var name: String? = null
    @JvmField var code = ""
    @JvmField var startTime: String? = null
    @JvmField var endTime: String? = null
    @JvmField var status: String? = null
    @JvmField var travelMode = TravelMode.BUS
    @JvmField var label: String? = null
    @JvmField var stopKind = StopKind.INFO
    @JvmField var title = ""
    @JvmField var createdAt = Date()
    @JvmField var note = ""
    @JvmField var updatedAt = Date()
    @JvmField var tags: ArrayList<String>? = ArrayList()
    @JvmField val extras = HashMap<String, String>()
    /** How the message is laid out ("display_type"). */
    @JvmField var displayType = DisplayType.BANNER
    /** The message's kind (its colours): the same as stopKind, under the name the banners read. */
    @JvmField var kind = StopKind.INFO
    /** The body text ("description"), or the note when there is none. */
    @JvmField var description = ""
    /** The picture shown with the message ("image_url"), or null. */
    @JvmField var imageUrl: String? = null

    constructor(json: JSONObject) : this() {
        this.json = json
        rank = read("rank") { json.getInt(it) } ?: rank
        id = read("id") { json.getInt(it) } ?: id
        name = read("name") { json.getString(it) }
        code = read("code") { json.getString(it) } ?: code
        startTime = read("start_time") { json.getString(it) }
        endTime = read("end_time") { json.getString(it) }
        status = read("status") { json.getString(it) }
        read("travel_mode") { json.getString(it) }?.let { travelMode = app.util.EnumUtils.fromValue(TravelMode.values(), it) }
        label = read("label") { json.getString(it) }
        read("kind") { json.getString(it) }?.let { stopKind = app.util.EnumUtils.fromValue(StopKind.values(), it) }
        title = read("title") { json.getString(it) } ?: title
        note = read("note") { json.getString(it) } ?: note
        read("tags") { json.getJSONArray(it) }?.let { array ->
            tags = ArrayList((0 until array.length()).map { array.getString(it) })
        }
        readDisplay()
    }

    /** Sets the display fields from json and stopKind (after the JSON constructor or a parcel read). */
    fun readDisplay() {
        kind = stopKind
        displayType = app.util.EnumUtils.fromValue(DisplayType.values(), json.optString("display_type", DisplayType.BANNER.value))
        description = if (json.isNull("description")) note else json.optString("description", note)
        imageUrl = if (json.isNull("image_url")) null else json.optString("image_url")
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        extras[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getErrors() = extras

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(rank)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(status)
        parcel.writeString(travelMode.value)
        parcel.writeString(label)
        parcel.writeString(stopKind.value)
        parcel.writeString(title)
        parcel.writeSerializable(createdAt)
        parcel.writeString(note)
        parcel.writeSerializable(updatedAt)
        parcel.writeStringList(tags)
        parcel.writeInt(extras.size)
        for ((key, value) in extras) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TransitLegCreator()
    }

    /** The body text and image address, for the Java banner code. */
    fun getDescription(): String = description

    fun getImageUrl(): String? = imageUrl
}
