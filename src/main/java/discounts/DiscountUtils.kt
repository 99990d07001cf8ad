package discounts

import app.model.Discount2
import org.json.JSONArray
import org.json.JSONObject

/** The discount profiles the customer applied to a checkout, and their form in price requests. */
object DiscountUtils {

    /** The profiles with at least one passenger, in list order. */
    @JvmStatic
    fun activeDiscounts(discounts: List<Discount2>): List<Discount2> = discounts.filter { it.passengersNumber > 0 }

    /** Each profile as {"discount_profile_id", "passengers_number"}, the form the price API reads. */
    @JvmStatic
    fun toDiscountInfoJson(discounts: List<Discount2>): JSONArray {
        val array = JSONArray()
        for (discount in discounts) {
            val item = JSONObject()
            item.put("discount_profile_id", discount.discountProfileId)
            item.put("passengers_number", discount.passengersNumber)
            array.put(item)
        }
        return array
    }
}
