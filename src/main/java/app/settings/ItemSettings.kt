/*
 * Turns a JSON object of item settings into seat categories plus bus-access and custom-field
 * settings, and writes them to a Parcel. The JSON constructor treats every top-level key as a seat
 * category, then builds BusSettings from "access" and a SearchResponse from "custom_field_list";
 * values that fail to parse are logged to the errors map under their key.
 */
package app.settings

import app.model.SeatCategory
import app.parcel.SearchResponse
import app.json.JsonParcelable
import android.os.Parcel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class ItemSettings: JsonParcelable {
    constructor()
    private var json:JSONObject = JSONObject()
    private val errors = HashMap<String,String>()
    /**
     * Filled only by the JSON constructor; items returns this same list.
     */
    val entries = ArrayList<SeatCategory>()
    /**
     * Stays -1 after the JSON constructor, which never sets it.
     */
    var itemId = -1
    var busSettings:BusSettings? = null
    var customFields:SearchResponse? = null

    override fun getId(): Int {
            return itemId
        }

    override fun getJson(): JSONObject {
        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getErrors():HashMap<String,String> {
        return errors
    }
    /**
     * Writes raw JSON, itemId, then the two nested Parcelables, in the order a reader must follow.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(json.toString())
        out.writeInt(itemId)
        out.writeParcelable(busSettings,flags)
        out.writeParcelable(customFields,flags)
    }

    companion object  {
        @JvmField
        public val CREATOR = ItemSettingsCreator()
    }

    constructor(json: JSONObject?) {
        if (json != null) {
            try {
                this.json = json

                val names: JSONArray? = json.names()
                val entries = ArrayList<String>()
                if (names != null) {

                    for (i in 0 until names.length()) {
                        entries.add(names.getString(i))
                    }
                }

                var ticket: JSONObject? = null
                for (id: String in entries) {
                    // Reset for each key so that a null value does not reuse the previous key's
                    // object.
                    ticket = null
                    try {
                        if (!getJson().isNull(id)) {
                            ticket = json.getJSONObject(id)
                        }
                    } catch (e: JSONException) {
                        getErrors().put(id, e.toString())
                    }
                    // Null or non-object values become an empty object, so each key yields a
                    // category: {"adult": {...}, "child": null, "access": {...}} gives three,
                    // "access" included.
                    if (ticket == null) {
                        ticket = JSONObject()
                    }
                    val cat = SeatCategory(ticket,id)
                    this@ItemSettings.entries.add(cat)
                }

                ticket = null
                try {
                    if (!getJson().isNull("access")) {
                        ticket = json.getJSONObject("access")
                    }
                } catch (e: JSONException) {
                    getErrors().put("access", e.toString())
                }
                // A missing "access" passes null, which leaves BusSettings at its defaults
                // (disabled, -1 seats).
                busSettings = BusSettings(ticket)

                ticket = null
                try {
                    if (!getJson().isNull("custom_field_list")) {
                        ticket = json.getJSONObject("custom_field_list")
                    }
                } catch (e: JSONException) {
                    getErrors().put("custom_field_list", e.toString())
                }
                customFields = SearchResponse(ticket)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    val items: ArrayList<SeatCategory> get() = entries
}
