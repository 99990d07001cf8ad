/*
 * Parses a promotion from JSON, catching the exception for each field so that a bad field only
 * records its message in errors and keeps its default. A null JSON object leaves every default in
 * place. The object round-trips through a Parcel: writeToParcel writes the raw JSON text, then the
 * fields, then the error map as a count followed by key and value pairs, and the Parcel
 * constructor reads them back in that same order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import app.util.EnumUtils
import org.json.JSONException
import org.json.JSONObject

class PromoOffer : JsonParcelable {
    @JvmField var json = JSONObject()
    override fun getJson() = json
    // Parse errors per JSON field
    @JvmField val errors = HashMap<String,String>()
    override fun getErrors() = errors

    var promoId: Int = -1
    override fun getId() = promoId
    @JvmField var name = ""
    var promoType: DiscountType = DiscountType.PERCENTAGE
    var amount = -1.0

    constructor()

    constructor(json: JSONObject?) {
        try {
            if (json != null) {
                this.json = json
                promoId = try {if (!json.isNull("id")) json.getInt("id") else null} catch(e: JSONException) {errors["id"] = e.toString(); null} ?: -1
                name = try {if (!json.isNull("name")) json.getString("name") else null} catch(e: JSONException) {errors["name"] = e.toString(); null} ?: ""
                // A missing or unreadable promo_type passes the string "PERCENTAGE" to findByName,
                // with the name lookup working over all DiscountType values.
                promoType = EnumUtils.findByName<DiscountType>(DiscountType.values(), try {if (!json.isNull("promo_type")) json.getString("promo_type") else null} catch(e: JSONException) {errors["promo_type"] = e.toString(); null} ?: "PERCENTAGE")
                amount = try {if (!json.isNull("amount")) json.getDouble("amount") else null} catch(e: JSONException) {errors["amount"] = e.toString(); null} ?: -1.0
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The JSON is sent as text and rebuilt with JSONObject on the reading side.
        dest.writeString(json.toString())
        dest.writeInt(this.promoId)
        dest.writeString(this.name)
        // The reader passes this string back into findByName.
        dest.writeString(this.promoType.value)
        dest.writeDouble(this.amount)
        // The count comes first so the reader knows how many pairs follow; two errors write 2,
        // then four strings.
        dest.writeInt(this.errors.size)
        for (i in this.errors) {
            val k = i.key
            val v = i.value
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    constructor(`in`: Parcel) {
        // A null string keeps the empty JSONObject default.
        `in`.readString()?.let { this.json = JSONObject(it) }
        this.promoId = `in`.readInt()
        `in`.readString()?.let { this.name = it }
        `in`.readString()?.let { this.promoType = EnumUtils.findByName<DiscountType>(DiscountType.values(), it) }
        this.amount = `in`.readDouble()
        val errSize = `in`.readInt()
        for (i in 0 until errSize) {
            // A pair whose key or value reads as null is not stored.
            errors[`in`.readString() ?: continue] = `in`.readString() ?: continue
        }
    }

    companion object {
        @JvmField val CREATOR = PlainItemCreator()
    }
}
