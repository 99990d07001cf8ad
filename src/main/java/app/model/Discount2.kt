package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

class Discount2 : JsonParcelable
{
    constructor() {}

    //region transfer
    @JvmField val errors = HashMap<String, String>()
    override fun getErrors() = errors
    @JvmField var id: Int = -1
    override fun getId() = id
    @JvmField var json = JSONObject()
    override fun getJson() = json
    //endregion

    @JvmField var discountProfileId: Int = -1
    var discountProfileName: String = ""
    @JvmField var passengersNumber: Int = -1

    // This stays 1 when the JSON has no discount_type or it cannot be read as a string.
    var discountType: Int = 1

    /**Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *          May be 0 or [android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Only these three ints go into the parcel, so the reading side must consume exactly three
        // ints in this order.
        parcel.writeInt(id)

        parcel.writeInt(discountProfileId)
        parcel.writeInt(passengersNumber)
    }

    //region json
    /**
     * Represent Discount2 object from JSON object.
     */
    constructor(json: JSONObject) : this() {
        // Each key is parsed on its own. A missing or null key keeps the default and records no
        // error. A key with the wrong type stores the exception text in errors under that key name
        // and also keeps the default. For example, {"id": "abc"} sets errors["id"] and leaves id
        // at -1, while the remaining keys still parse.
        try {

            this.json = json

            val idValue: Int? = try {
                if (!json.isNull("id")) json.getInt("id") else null
            } catch (e: JSONException) {
                errors["id"] = e.toString()
                null
            }
            id = idValue ?: -1

            val profileIdValue: Int? = try {
                if (!json.isNull("discount_profile_id")) json.getInt("discount_profile_id") else null
            } catch (e: JSONException) {
                errors["discount_profile_id"] = e.toString()
                null
            }
            discountProfileId = profileIdValue ?: -1

            val profileJson: JSONObject? = try {
                if (!json.isNull("discount_profile")) json.getJSONObject("discount_profile") else null
            } catch (e: JSONException) {
                errors["discount_profile"] = e.toString()
                null
            }
            // A missing or unreadable discount_profile is passed on as an empty JSONObject.
            Discount(profileJson ?: JSONObject())

            val profileName: String? = try {
                if (!json.isNull("discount_profile_name")) json.getString("discount_profile_name") else null
            } catch (e: JSONException) {
                errors["discount_profile_name"] = e.toString()
                null
            }
            discountProfileName = profileName ?: ""

            val passengers: Int? = try {
                if (!json.isNull("passengers_number")) json.getInt("passengers_number") else null
            } catch (e: JSONException) {
                errors["passengers_number"] = e.toString()
                null
            }
            passengersNumber = passengers ?: -1

            var discountTypeText: String? = null
            try {
                if (!json.isNull("discount_type")) {
                    discountTypeText = json.getString("discount_type")
                }
            } catch (e: JSONException) {
                errors["discount_type"] = e.toString()
            }

            discountTypeText?.let {

                discountType = DiscountTypes.parse(it)
            }
        }
        catch(e: JSONException) {

            e.printStackTrace()
        }
    }
    //endregion

    companion object {
        @JvmField
        val CREATOR = CounterItemCreator()
    }


    /** The discount profile's id, under the name the payment screen sets it by. */
    var discount: Int
        get() = discountProfileId
        set(value) {
            discountProfileId = value
        }
}
