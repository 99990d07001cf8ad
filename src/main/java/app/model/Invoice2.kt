/*
 * Builds a payment record from a JSON object and writes it into an Android Parcel. The JSON
 * constructor reads each known key into a field. A key that is absent or null leaves the field's
 * default. A key that fails to parse also leaves the default, and stores the exception text in
 * errors under that key. writeToParcel then emits the raw JSON, the scalar fields, the promo
 * offer, the mode value, the error map as a count followed by pairs, and the discount list, in
 * that fixed order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import app.util.EnumUtils

class Invoice2() : JsonParcelable {

    /**
     * Maps a JSON key to the exception text from its failed read; it stays empty when every
     * present key parses.
     */
    @JvmField
    val errors = HashMap<String, String>()
    /**
     * Holds the object passed to the JSON constructor, so getJson and the parcel see the source
     * exactly as received.
     */
    @JvmField
    var json: JSONObject = JSONObject()

    /**
     * A value of -1 here, and -1.0 for the two amounts below, remains when the key is missing,
     * null or unreadable.
     */
    @JvmField
    var id: Int = -1
    @JvmField
    var initialAmount: Double = -1.0
    @JvmField
    var amount: Double = -1.0
    @JvmField
    var invoice: String = ""
    @JvmField
    var promoCode: PromoOffer = PromoOffer()
    @JvmField
    var usedCreditCard: String = ""
    @JvmField
    var mode: PaymentMode = PaymentMode.ZERO

    @JvmField
    var paymentDiscountValues: MutableList<DiscountValue> = mutableListOf()

    companion object {
        @JvmField
        val CREATOR = MerchantCreator()
    }

    override fun getErrors(): HashMap<String, String> {
        return errors
    }

    override fun getJson(): JSONObject {
        return json
    }

    /**
     * Each field follows one pattern: null when the key is absent or JSON null, null plus an
     * errors entry when parsing throws, and the elvis operator then restores the default. For
     * example, {"id":"abc"} records errors["id"] and leaves id at -1.
     */
    constructor(json: JSONObject) : this() {
        try {
            this.json = json

            this.id = try {
                if (!json.isNull("id"))
                    json.getInt("id")
                else
                    null
            } catch (ex: JSONException) {
                errors["id"] = ex.toString()
                null
            } ?: this.id

            this.initialAmount = try {
                if (!json.isNull("initial_amount"))
                    json.getDouble("initial_amount")
                else
                    null
            } catch (ex: JSONException) {
                errors["initial_amount"] = ex.toString()
                null
            } ?: this.initialAmount


            this.amount = try {
                if (!json.isNull("amount"))
                    json.getDouble("amount")
                else
                    null
            } catch (ex: JSONException) {
                errors["amount"] = ex.toString()
                null
            } ?: this.amount

            this.invoice = try {
                if (!json.isNull("invoice"))
                    json.getString("invoice")
                else
                    null
            } catch (ex: JSONException) {
                errors["invoice"] = ex.toString()
                null
            } ?: this.invoice

            // The promo object is kept nullable here, so the PromoOffer below is built even when
            // the key is absent, null or invalid.
            val promoCodeJson = try {
                if (!json.isNull("promo_code"))
                    json.getJSONObject("promo_code")
                else
                    null
            } catch (ex: JSONException) {
                errors["promo_code"] = ex.toString()
                null
            }
            promoCode = PromoOffer(promoCodeJson)

            this.usedCreditCard = try {
                if (!json.isNull("used_credit_card"))
                    json.getString("used_credit_card")
                else
                    null
            } catch (ex: JSONException) {
                errors["used_credit_card"] = ex.toString()
                null
            } ?: this.usedCreditCard

            val modeString = try {
                if (!json.isNull("mode"))
                    json.getString("mode")
                else
                    null
            } catch (ex: JSONException) {
                errors["mode"] = ex.toString()
                null
            }
            // Falls back to the current mode's value when the key is missing or invalid
            mode = EnumUtils.fromValue<PaymentMode>(PaymentMode.values(), modeString ?: mode.jsonValue()) as PaymentMode

            // A missing or null array leaves paymentDiscountValues as the empty list from its
            // initializer.
            val discountValuesJsonArray = try {
                if (!json.isNull("payment_discount_values"))
                    json.getJSONArray("payment_discount_values")
                else
                    null
            } catch (ex: JSONException) {
                errors["payment_discount_values"] = ex.toString()
                null
            }
            // Elements go into a local list that replaces the field only after the loop. If
            // getJSONObject throws on an element, control jumps to the outer catch and the
            // previous list is kept.
            discountValuesJsonArray?.let {
                val discountValues = mutableListOf<DiscountValue>()
                for (i in 0 until it.length()) {
                    val discountObject = it.getJSONObject(i)
                    discountValues.add(DiscountValue(discountObject))
                }
                paymentDiscountValues = discountValues
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 because no field written below carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getId(): Int {
        return id
    }

    /**
     * Writes in a fixed order. Any reader of this parcel has to consume the values in this same
     * sequence, because Parcel stores positions, not names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeDouble(initialAmount)
        parcel.writeDouble(amount)
        parcel.writeString(invoice)
        parcel.writeParcelable(promoCode, flags)
        parcel.writeString(usedCreditCard)
        // The mode is stored as its JSON value string, not its ordinal, so it can be mapped back
        // through the same lookup the constructor uses.
        parcel.writeString(mode.jsonValue())

        // The size goes first so the reader knows how many key/value string pairs follow.
        parcel.writeInt(errors.size)
        for (entry in errors.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }

        parcel.writeTypedList(paymentDiscountValues)
    }


}
