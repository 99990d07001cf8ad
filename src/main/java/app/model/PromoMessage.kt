/*
 * Holds a promotional message parsed from a JSONObject and carries it through an Android Parcel.
 * The JSON constructor reads each key in its own try block. A bad key records its exception text
 * in errors and leaves that field at its default, while the other keys still parse. writeToParcel
 * writes the source JSON first, then the parsed fields, then the errors map.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

public class PromoMessage() : JsonParcelable {

    @JvmField
    val errors = HashMap<String, String>()
    @JvmField
    var json = JSONObject()

    @JvmField
    var title: String? = ""

    @JvmField
    var message: String? = ""

    @JvmField
    var id: Int = -1

    @JvmField
    var cancelButtonTitle: String? = ""

    /**
     * Defaults to null, as do urlButtonLink and image, unlike the text fields above, which default
     * to empty strings.
     */
    @JvmField
    var urlButtonTitle: String? = null

    @JvmField
    var urlButtonLink: String? = null

    @JvmField
    var image: String? = null

    public constructor(json: JSONObject) : this() {
        try {
            this.json = json
            try {
                // A key that is missing or holds JSON null keeps the current value. A value such
                // as "abc" makes getInt throw, which stores errors["id"] and leaves id at -1.
                this.id = if (!json.isNull("id")) json.getInt("id") else id
            } catch (e: JSONException) {
                errors["id"] = e.toString()
            }
            try {
                this.title = if (!json.isNull("title")) json.getString("title") else this.title
            } catch (e: JSONException) {
                errors["title"] = e.toString()
            }
            try {
                this.message = if (!json.isNull("message")) json.getString("message") else this.message
            } catch (e: JSONException) {
                errors["message"] = e.toString()
            }
            try {
                this.cancelButtonTitle = if (!json.isNull("cancel_button_title")) json.getString("cancel_button_title") else this.cancelButtonTitle
            } catch (e: JSONException) {
                errors["cancel_button_title"] = e.toString()
            }
            try {
                // These three fields are set to null explicitly when the key is missing or null,
                // rather than keeping the current value.
                this.urlButtonTitle = if (!json.isNull("url_button_title")) json.getString("url_button_title") else null
            } catch (e: JSONException) {
                errors["url_button_title"] = e.toString()
            }
            try {
                this.urlButtonLink = if (!json.isNull("url_button_link")) json.getString("url_button_link") else null
            } catch (e: JSONException) {
                errors["url_button_link"] = e.toString()
            }
            try {
                this.image = if (!json.isNull("image")) json.getString("image") else null
            } catch (e: JSONException) {
                errors["image"] = e.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getJson(): JSONObject {
        return this.json
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getId(): Int {
        return this.id
    }

    override fun getErrors(): HashMap<String, String> {
        return this.errors
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The fixed fields come first in this order, then the errors count and each entry as a key
        // string and a value string, in HashMap order.
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(cancelButtonTitle)
        parcel.writeString(urlButtonTitle)
        parcel.writeString(urlButtonLink)
        parcel.writeString(image)
        // Parse errors follow as a count and key/value string pairs
        parcel.writeInt(errors.size)
        for ((key, value) in errors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = JsonMapInfoCreator()
    }
}
