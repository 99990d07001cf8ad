package app.model

import android.os.Parcel
import app.account.BaseConfig
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * This class models a seat category.
 */
class SeatCategory : BaseConfig {
    /**
     * The name of the category.
     *
     */
    @JvmField var categoryName: String = ""
    /**
     * The name of the seat category.
     */
    @JvmField var name: String = ""
    /**
     * The alias of the category
     */
    @JvmField var alias: String = ""

    /**
     * An int containing the maximum number of seats of this category in the bus.
     */
    @JvmField var maxSeatsInBus = -1

    /**
     * An int containing the number of seats
     */
    @JvmField var nbSeats = -1

    /**
     * A boolean indicating whether this category requires a standard seat
     */
    @JvmField var requiresStandardSeat = false

    /**
     * The display value of the category.
     */
    @JvmField var display: String = ""

    /**
     * A JSONObject which contains the raw data used to create the category object.
     */

    /**
     * The errors met while reading the fields, keyed by field name.
     */

    /**
     * This constructor creates a seat category by taking a JSONObject containing
     * the necessary data to create the object.
     * It tries to populate all the fields of the class
     * and if some cannot be retrieved from the JSONObject,
     * the class remains valid, but certain fields keep their default values.
     *
     * @param jsonObject the JSONObject containing the data to construct a seat category.
     * @param categoryName the name of the category, also used to build the maximum seats key.
     */
    constructor(jsonObject: JSONObject,
                categoryName: String) : this() {
        try {
            this.categoryName = categoryName

            // The null checks below read this.json, so it must be set first; otherwise they would
            // see the empty default object and every field would keep its default.
            this.json = jsonObject

            // A missing or null key keeps the default with no error recorded; a value of the wrong
            // type records the exception text under the field name and also falls back to the
            // default.
            id = try {
                if (!jsonObject.isNull("id")) jsonObject.getInt("id") else null
            } catch (e: JSONException) {
                errors["id"] = e.toString()
                null
            } ?: -1
            enabled = try {
                if (!json.isNull("enabled")) jsonObject.getBoolean("enabled") else null
            } catch (e: JSONException) {
                errors["enabled"] = e.toString()
                null
            } ?: false
            name = try {
                if (!json.isNull("name")) jsonObject.getString("name") else null
            } catch (e: JSONException) {
                errors["name"] = e.toString()
                null
            } ?: ""
            alias = try {
                if (!json.isNull("alias")) jsonObject.getString("alias") else null
            } catch (e: JSONException) {
                errors["alias"] = e.toString()
                null
            } ?: ""
            // The key depends on the category, e.g. categoryName "wheelchair" gives
            // "max_wheelchair_seats_in_bus"; a read failure is recorded under that full key.
            val maxSeatsKey = "max_" + categoryName + "_seats_in_bus"
            maxSeatsInBus = try {
                if (!json.isNull(maxSeatsKey)) jsonObject.getInt(maxSeatsKey) else null
            } catch (e: JSONException) {
                errors[maxSeatsKey] = e.toString()
                null
            } ?: -1
            nbSeats = try {
                if (!json.isNull("nb_seats")) jsonObject.getInt("nb_seats") else null
            } catch (e: JSONException) {
                errors["nb_seats"] = e.toString()
                null
            } ?: -1
            requiresStandardSeat = try {
                if (!json.isNull("requires_standard_seat")) jsonObject.getBoolean("requires_standard_seat") else null
            } catch (e: JSONException) {
                errors["requires_standard_seat"] = e.toString()
                null
            } ?: false
            display = try {
                if (!json.isNull("display")) jsonObject.getString("display") else null
            } catch (e: JSONException) {
                errors["display"] = e.toString()
                null
            } ?: ""
        } catch (e: JSONException) {
            errors[e.toString()] = e.printStackTrace().toString()
        }
    }

    /**
     * Leaves every field at its default: -1 for the ints, false for the flags and empty strings.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, with booleans as one byte of 1 or 0; whatever reads
     * this parcel must read the same types in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeByte((if (isEnabled) 1 else 0).toByte())
        dest.writeString(categoryName)
        dest.writeString(name)
        dest.writeString(alias)
        dest.writeInt(maxSeatsInBus)
        dest.writeInt(nbSeats)
        dest.writeByte((if (requiresStandardSeat) 1 else 0).toByte())
        dest.writeString(display)
    }

    companion object {
        /**
         * A CREATOR to create instances of [SeatCategory] inside a parcel.
         */
        @JvmField
        val CREATOR = SimpleInfoCreator()
    }
}
