/*
 * Parses a custom field from JSON and carries it across parcels. The JSON constructor keeps the
 * raw object and reads each key through read, which turns a missing or JSON-null key into null so
 * the default stays. It also stores the text of any JSONException in errors under that key.
 * writeToParcel and CREATOR must use the same order: json text, key, display name, type, required
 * byte, then the option list.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * A custom field the user fills (sign-up, profile, search): key, display name, type, whether it
 * is required, and its choices. Missing keys keep the defaults; a bad value is kept in errors.
 */
class OptionField() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val errors = HashMap<String, String>()
    @JvmField var key = ""
    @JvmField var displayName = ""
    @JvmField var type = ""
    @JvmField var required = false
    @JvmField var options = ArrayList<SelectOption>()

    constructor(json: JSONObject) : this() {
        // Set first, because read checks isNull on this field.
        this.json = json
        key = read("key") { json.getString(it) } ?: key
        displayName = read("display_name") { json.getString(it) } ?: displayName
        type = read("type") { json.getString(it) } ?: type
        required = read("required") { json.getBoolean(it) } ?: required
        read("options") { json.getJSONArray(it) }?.let { array ->
            for (i in 0 until array.length()) options.add(SelectOption(array.getJSONObject(i)))
        }
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        // A value of the wrong type makes get throw, so the default is kept.
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        errors[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getErrors() = errors

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // errors are not written, so a rebuilt field starts with none.
        parcel.writeString(json.toString())
        parcel.writeString(key)
        parcel.writeString(displayName)
        parcel.writeString(type)
        parcel.writeByte(if (required) 1 else 0)
        parcel.writeTypedList(options)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionField> {
            override fun createFromParcel(parcel: Parcel) = OptionField().apply {
                // A null string leaves the field's default in place.
                parcel.readString()?.let { json = JSONObject(it) }
                parcel.readString()?.let { key = it }
                parcel.readString()?.let { displayName = it }
                parcel.readString()?.let { type = it }
                // Any nonzero byte reads as true.
                required = parcel.readByte() != 0.toByte()
                parcel.createTypedArrayList(SelectOption.CREATOR)?.let { options = it }
            }

            override fun newArray(size: Int) = arrayOfNulls<OptionField>(size)
        }
    }
}
