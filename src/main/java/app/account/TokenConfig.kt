/*
 * Holds a token configuration parsed from JSON: the enabled flag and the token string are read
 * once in init, and a missing or null key keeps the field's default. The JSON object is kept for
 * getJson and written to a Parcel together with the token.
 */
package app.account

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TokenConfig(private var json: JSONObject) : BaseConfig() {

    var token: String = ""

    init {
        try {
            readJsonValue<Boolean>("enabled")?.let { enabled = it }
            readJsonValue<String>("token")?.let { token = it }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun isEnabled(): Boolean = enabled
    override fun getJson(): JSONObject = json


    constructor() : this(JSONObject())

    override fun describeContents(): Int = 0

    /**
     * The parcel holds the JSON text followed by the token, so a reader must take the two strings
     * in that order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(json.toString())
        parcel.writeString(token)
    }

    // Reads a typed value from the JSON; a parse error is recorded under its key and yields null.
    private inline fun <reified T : Any> readJsonValue(key: String): T? =
        try {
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
                // This branch runs only for a non-null key; for a supported type a value is
                // already set, and a type mismatch inside a getter throws JSONException into the
                // catch below.
                value!!
            } else {
                null
            }
        } catch (e: JSONException) {
            errors.put(key, e.toString())
            null
        }

    companion object {
        @JvmField
        val CREATOR = TokenConfigCreator()
    }
}
