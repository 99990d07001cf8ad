/*
 * Builds a discount from a JSON object, reading each field on its own so that one unreadable field
 * records its exception text in errors and falls back to a default while the rest still load. The
 * source object is kept for getJson. The no-argument constructor leaves every field at its
 * declared default. writeToParcel flattens the parsed fields in a fixed order: id, name, external
 * id, public flag, value, then type name.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

class Discount : JsonParcelable {
    @JvmField var json = JSONObject()
    override fun getJson() = json
    // Parse errors per JSON field
    @JvmField val errors = HashMap<String,String>()
    override fun getErrors() = errors
    @JvmField var discountId = -1
    override fun getId() = discountId
    @JvmField var name = ""
    @JvmField var externalId = ""
    @JvmField var discountType = DiscountTypes.APPLY_TO_INCLUDED_PRODUCTS
    @JvmField var isPublic = false
    @JvmField var value:Double? = null

    constructor()

    constructor(json: JSONObject) {
        try {
                this.json = json
                // Each field follows the same pattern: a missing key or JSON null yields null and
                // then the default, while a wrong type throws and is recorded under that key, so
                // "id":"abc" leaves discountId at -1 with errors["id"] set.
                discountId = try {if (!json.isNull("id")) json.getInt("id") else null} catch(e: JSONException) {errors["id"] = e.toString(); null} ?: -1
                name = try {if (!json.isNull("name")) json.getString("name") else null} catch(e: JSONException) {errors["name"] = e.toString(); null} ?: ""
            externalId = try {if (!json.isNull("external_identifier")) json.getString("external_identifier") else null} catch(e: JSONException) {errors["external_identifier"] = e.toString(); null} ?: ""
            isPublic = try {if (!json.isNull("is_public")) json.getBoolean("is_public") else null} catch(e: JSONException) {errors["is_public"] = e.toString(); null} ?: false
                // A missing value becomes -1.0, so after this constructor value is never null;
                // only the no-argument constructor leaves it null.
                value = try {if (!json.isNull("value")) json.getDouble("value") else null} catch(e: JSONException) {errors["value"] = e.toString(); null} ?: -1.0
            val dt = try {if (!json.isNull("discount_type")) json.getString("discount_type") else null} catch(e: JSONException) {errors["discount_type"] = e.toString(); null}
            // When discount_type is absent or unreadable, the type keeps
            // APPLY_TO_INCLUDED_PRODUCTS.
            if(dt != null){
                discountType = DiscountTypes.fromApiName(dt)
            }
            
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any reader of this parcel must consume the fields in exactly this order.
        dest.writeInt(this.discountId)
        dest.writeString(this.name)
        dest.writeString(this.externalId)
        // The flag is stored as a byte, 1 for true and 0 for false.
        dest.writeByte((if (this.isPublic) 1 else 0).toByte())
        // An unset value is written as -1.0, the JSON constructor's value for a missing one
        dest.writeDouble(value ?: -1.0)
        dest.writeString(DiscountTypes.toApiName(discountType))
    }

    companion object {
        @JvmField val CREATOR = DetailItemCreator()
    }
}
