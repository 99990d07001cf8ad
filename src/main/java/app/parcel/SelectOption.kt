/*
 * Parses one selectable option from JSON into key, display and order, keeping the defaults (empty
 * strings and order 1) for any field that is missing, JSON null or unreadable. Each field is read
 * in its own try, so a failure is stored in errors under that field's name and the next field is
 * still read. writeToParcel writes the JSON text, key, display and order in that order.
 */
package app.parcel

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

class SelectOption(json: JSONObject? = null): JsonParcelable {
    companion object {
        @JvmField val CREATOR = PaymentCreator()
    }

    override fun describeContents(): Int = 0

    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json
    @JvmField val errors: HashMap<String, String> = HashMap()
    override fun getErrors() = errors
    @JvmField var key: String = ""
    @JvmField var display: String = ""
    @JvmField var order: Int = 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
        dest.writeString(key)
        dest.writeString(display)
        dest.writeInt(order)
    }

    /**
     * With null json every field keeps its default and json stays an empty object.
     */
    init {
        try {
            if (json != null) {
                this.json = json

                var keyValue: String? = null
                try {
                    if (!json.isNull("key")) {
                        // getString turns non-string values into text, e.g. a numeric 5 becomes
                        // "5", so this seldom fails.
                        keyValue = json.getString("key")
                    }
                } catch (e: JSONException) {
                    errors["key"] = e.toString()
                }
                key = keyValue ?: key

                var displayValue: String? = null
                try {
                    if (!json.isNull("display")) {
                        displayValue = json.getString("display")
                    }
                } catch (e: JSONException) {
                    errors["display"] = e.toString()
                }
                display = displayValue ?: display

                var orderValue: Int? = null
                try {
                    if (!json.isNull("order")) {
                        // getInt accepts numbers and numeric strings, cutting 2.7 down to 2; a
                        // value such as "abc" throws, and order stays 1.
                        orderValue = json.getInt("order")
                    }
                } catch (e: JSONException) {
                    errors["order"] = e.toString()
                }
                order = orderValue ?: order
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
