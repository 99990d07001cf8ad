/*
 * Fills each field from its JSON key through read, which returns null for an absent or JSON-null
 * key so the elvis keeps the field's default, and catches a wrong-typed value so it lands in
 * attributes instead of failing the whole item. writeToParcel flattens the raw JSON, every field
 * and the error map so TaggedItemCreator can read them back in the same order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * A labelled item with a tag, texts, colour and priority. Missing keys keep the defaults; a bad
 * value is kept in attributes. Parcel layout (read back by TaggedItemCreator): json, tag, itemId,
 * title, subtitle, label, color, attributes (count and pairs), priority.
 */
class TaggedItem() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val attributes = HashMap<String, String>()
    @JvmField var tag: String? = null
    @JvmField var itemId: Int = -1
    @JvmField var title: String = ""
    @JvmField var subtitle: String = ""
    @JvmField var label: String = ""
    @JvmField var color: String = ""
    @JvmField var priority: Int = 0

    constructor(json: JSONObject) : this() {
        this.json = json
        tag = read("tag") { json.getString(it) } ?: tag
        // For {"id": "abc"}, getInt throws, attributes["id"] gets the exception text and itemId
        // stays -1.
        itemId = read("id") { json.getInt(it) } ?: itemId
        title = read("title") { json.getString(it) } ?: title
        subtitle = read("subtitle") { json.getString(it) } ?: subtitle
        label = read("label") { json.getString(it) } ?: label
        color = read("color") { json.getString(it) } ?: color
        priority = read("priority") { json.getInt(it) } ?: priority
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        attributes[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getId() = itemId

    override fun getErrors() = attributes

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeString(tag)
        parcel.writeInt(itemId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(label)
        parcel.writeString(color)
        // The count goes first so the reader knows how many key/value pairs follow.
        parcel.writeInt(attributes.size)
        for ((key, value) in attributes) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // Priority comes after the pairs, so the creator must read it last.
        parcel.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR = TaggedItemCreator()
    }
}
