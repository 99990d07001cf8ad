/*
 * Builds a payment configuration from a JSON object, copying the enabled flag, account, token and
 * payment method list into fields once, during construction. Each key goes through the typed
 * reader, which turns a missing or null key into null, so the matching field keeps its default.
 * The JSON object is kept for getJson, and writeToParcel flattens its text together with the
 * parsed fields.
 */
package app.account

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PaymentConfig(private var json: JSONObject) : BaseConfig() {

    @JvmField var account: String = ""
    @JvmField var token: String = ""
    val paymentMethods: ArrayList<String> = ArrayList()
    val sepaDebitType = "sepa_debit"
    val cardType = "card"

    init {
        try {
            readJsonValue<Boolean>("enabled")?.let { enabled = it }
            readJsonValue<String>("account")?.let { account = it }
            readJsonValue<String>("token")?.let { token = it }

            // A missing or null "payment_methods" key becomes an empty array, so the loop runs
            // zero times and paymentMethods stays empty; ["card", "sepa_debit"] gives a
            // two-element list in that same order.
            val methodsArray = readJsonValue<JSONArray>("payment_methods") ?: JSONArray()
            for (i in 0 until methodsArray.length()) {
                paymentMethods.add(methodsArray.get(i) as String)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun isEnabled(): Boolean = enabled
    override fun getJson(): JSONObject = json


    constructor() : this(JSONObject())

    override fun describeContents(): Int = 0

    /**
     * Writes the JSON text first, then account, token and the method list; anything reading this
     * parcel has to take the values back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(json.toString())
        parcel.writeString(account)
        parcel.writeString(token)
        parcel.writeStringList(paymentMethods)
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
        val CREATOR = PaymentConfigCreator()
    }
}
