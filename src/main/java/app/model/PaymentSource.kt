package app.model

import android.os.Parcel
import app.json.JsonParcelable
import app.model.PaymentSourceType as PaymentType
import org.json.JSONException
import org.json.JSONObject

class PaymentSource(): JsonParcelable {

    /**
     * Keyed by JSON field name; holds the exception text for each field whose value had the wrong
     * type, and is returned by getErrors.
     */
    private val errors = hashMapOf<String, String>()

    @JvmField var json = JSONObject()
    @JvmField var id = -1
    @JvmField var name = ""
    @JvmField var type: PaymentType = PaymentType.CARD

    //SEPA
    @JvmField var bankCode = ""
    @JvmField var branchCode = ""
    @JvmField var country = ""
    @JvmField var last4 = ""

    //Card
    @JvmField var brand = ""
    @JvmField var isDefault = false
    @JvmField var expYear = 0
    @JvmField var expMonth = 0

    /**
     * Pads only the month to two digits, so expMonth 3 and expYear 7 give "03/7".
     */
    val expiry: String
        get() = (if (expMonth < 10) "0$expMonth" else expMonth.toString()) + "/" + expYear

    companion object {
        @JvmField
        val CREATOR = PaymentSourceCreator()
    }

    /**
     * Parses a payment source from its JSON form; absent or null keys keep the defaults.
     */
    constructor(json: JSONObject) : this() {
        try {
            this.json  = json

            // Each field follows one pattern: a missing or JSON-null key keeps the default, and a
            // value of the wrong type records its exception in errors and also falls back to the
            // default.
            id = try {
                if (!json.isNull("id")) json.getInt("id") else null
            } catch (e: JSONException) {
                errors["id"] = e.toString()
                null
            } ?: -1

            name = try {
                if (!json.isNull("name")) json.getString("name") else null
            } catch (e: JSONException) {
                errors["name"] = e.toString()
                null
            } ?: ""

            try {
                if (!json.isNull("expired")) {
                    json.getBoolean("expired")
                }
            } catch (e: JSONException) {
                errors["expired"] = e.toString()
            }


            val typeStr = try {
                if (!json.isNull("type")) json.getString("type") else null
            } catch (e: JSONException) {
                errors["type"] = e.toString()
                null
            }

            // A type string that matches no PaymentType value becomes CARD, while a missing or
            // mistyped type keeps the current default.
            type = typeStr?.let { typ -> PaymentType.values().find { it.value == typ } ?: PaymentType.CARD } ?: type

            //Optional
            isDefault = try {
                if (!json.isNull("default")) json.getBoolean("default") else null
            } catch (e: JSONException) {
                errors["default"] = e.toString()
                null
            } ?: false

            //Nested data JSONObject
            val obj = try {
                if (!json.isNull("data")) json.getJSONObject("data") else null
            } catch (e: JSONException) {
                errors["data"] = e.toString()
                null
            } ?: return

            if (type == PaymentType.SEPA) {
                // get throws JSONException on a missing key; the outer catch ends parsing, so
                // fields after the missing one keep their defaults.
                bankCode = obj.get("bank_code").toString()
                branchCode = obj.get("branch_code").toString()
                country = obj.get("country").toString()
                last4 = obj.get("last4").toString()
            }

            if (type == PaymentType.CARD) {
                brand = obj.get("brand").toString()
                last4 = obj.get("last4").toString()
                // The expiry values must be stored as JSON integers for these casts to succeed.
                expYear = obj["exp_year"] as Int
                expMonth = obj["exp_month"] as Int
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }



    override fun getJson(): JSONObject {
        return json
    }

    override fun getId(): Int = id

    override fun getErrors(): HashMap<String, String> =  errors

    override fun describeContents(): Int  = 0

    /**
     * The fields that follow name depend on type, so a reader must read the type string first and
     * then branch on it. The errors map is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(json.toString())
            writeInt(id)

            writeString(name)
            writeString(type.value)
            writeByte(if (isDefault) 1 else 0)
            if (type == PaymentType.SEPA) {
                writeString(bankCode)
                writeString(branchCode)
                writeString(country)
                writeString(last4)
            } else if (type == PaymentType.CARD) {
                writeString(brand)
                writeString(last4)
                writeInt(expMonth)
                writeInt(expYear)
            }
        }
    }


}
