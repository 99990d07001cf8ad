package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * A ride offer or booking as the checkout and ride lists use it: its two stops, dates, prices,
 * promo, passengers per age band and discounts. Missing keys keep the defaults; a bad value is
 * kept in errors. Parcel layout (read back by ItemCreator): json, id, origin, destination, note,
 * date, time, endDate, price, tax, fee, discount, total, promo, adults, children, infants, errors
 * (count and pairs), discounts.
 */
class Booking() : JsonParcelable, app.invoice.InvoiceModel {
    @JvmField var json = JSONObject()
    @JvmField var id = -1
    @JvmField val errors = HashMap<String, String>()
    @JvmField var type = 0
    @JvmField var proposalId = -1
    @JvmField var origin = NavNode()
    @JvmField var destination = NavNode()
    @JvmField var note = ""
    @JvmField var date = Date()
    @JvmField var time = ""
    @JvmField var endDate = Date()
    @JvmField var price = 0.0
    @JvmField var initialPrice = 0.0
    @JvmField var initialUnitPrice = 0.0
    @JvmField var promoCodeDiscountPrice = 0.0
    @JvmField var tax = 0.0
    @JvmField var fee = 0.0
    @JvmField var discount = 0.0
    @JvmField var total = 0.0
    @JvmField var promoOffer: PromoOffer? = PromoOffer()
    /** The promo offer; reads an empty offer once promoOffer is cleared. */
    var promo: PromoOffer
        get() = promoOffer ?: PromoOffer()
        set(value) {
            promoOffer = value
        }
    /** The promo offer under the name the booking calls use. */
    val promotion: PromoOffer? get() = promo
    @JvmField var adults = 0
    @JvmField var children = 0
    @JvmField var infants = 0
    @JvmField var discounts: List<Discount2> = ArrayList()

    constructor(json: JSONObject) : this() {
        this.json = json
        id = read("id") { json.getInt(it) } ?: id
        type = read("type") { json.getInt(it) } ?: type
        proposalId = read("proposal_id") { json.getInt(it) } ?: proposalId
        read("origin") { json.getJSONObject(it) }?.let { origin = NavNode(it) }
        read("destination") { json.getJSONObject(it) }?.let { destination = NavNode(it) }
        note = read("note") { json.getString(it) } ?: note
        read("date") { json.getString(it) }?.let { date = DateTime(it).toDate() }
        time = read("time") { json.getString(it) } ?: time
        read("end_date") { json.getString(it) }?.let { endDate = DateTime(it).toDate() }
        price = read("price") { json.getDouble(it) } ?: price
        initialPrice = read("initial_price") { json.getDouble(it) } ?: initialPrice
        initialUnitPrice = read("initial_unit_price") { json.getDouble(it) } ?: initialUnitPrice
        promoCodeDiscountPrice = read("promo_code_discount_price") { json.getDouble(it) } ?: promoCodeDiscountPrice
        tax = read("tax") { json.getDouble(it) } ?: tax
        fee = read("fee") { json.getDouble(it) } ?: fee
        discount = read("discount") { json.getDouble(it) } ?: discount
        total = read("total") { json.getDouble(it) } ?: total
        read("promo_code") { json.getJSONObject(it) }?.let { promo = PromoOffer(it) }
        adults = read("adults") { json.getInt(it) } ?: adults
        children = read("children") { json.getInt(it) } ?: children
        infants = read("infants") { json.getInt(it) } ?: infants
        read("discounts") { json.getJSONArray(it) }?.let { array: JSONArray ->
            discounts = (0 until array.length()).map { Discount2(array.getJSONObject(it)) }
        }
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        errors[key] = e.toString()
        null
    } catch (e: IllegalArgumentException) {
        errors[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getId() = id

    override fun getErrors() = errors

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeParcelable(origin, flags)
        parcel.writeParcelable(destination, flags)
        parcel.writeString(note)
        parcel.writeSerializable(date)
        parcel.writeString(time)
        parcel.writeSerializable(endDate)
        parcel.writeDouble(price)
        parcel.writeDouble(tax)
        parcel.writeDouble(fee)
        parcel.writeDouble(discount)
        parcel.writeDouble(total)
        parcel.writeParcelable(promo, flags)
        parcel.writeInt(adults)
        parcel.writeInt(children)
        parcel.writeInt(infants)
        parcel.writeInt(errors.size)
        for ((key, value) in errors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeTypedList(discounts)
    }

    companion object {
        @JvmField
        val CREATOR = ItemCreator()
    }

    /** The proposition's discount, as the proposition cards name it. */
    val discountAmount: Double
        get() = discount

    /** The proposition this offer was made from. */
    val propositionId: Int
        get() = proposalId

    /** The amount the rider pays for this proposition. */
    val amount: Double
        get() = price

    /** The promo code applied, under the name the price update uses. */
    var promoCode: PromoOffer
        get() = promo
        set(value) { promo = value }

    /** The offer as a journey: from origin to destination, departing at date, arriving at endDate. */
    override fun getBillingAddress(): NavNode = origin
    override fun getShippingAddress(): NavNode = destination
    override fun getCreatedDate(): Date = date
    override fun getDueDate(): Date = endDate

    /** The departure as ISO-8601 text, as the ride list parses it. */
    val startDate: String
        get() = DateTime(date).toString()

    /** The discount the promo offer gives, under the name the payment screens use. */
    val promoDiscount: Double
        get() = promoCodeDiscountPrice

    /** The discounts the offer can take (discount profiles). */
    val modifierItems: List<Discount2>
        get() = discounts
}
