package credits

import app.credits.Credit
import java.io.Serializable

/**
 * The server's credit purchase conditions (`get-credit-purchase-conditions`): its message and its
 * credit matrix, one row per pack, `[credit amount, purchase price]`.
 */
class CreditPurchaseConditions(val matrix: List<DoubleArray>, val message: String?) : Serializable {
    /** One pack per matrix row: the credits beyond the price are the free bonus and the saving. */
    fun packs(): ArrayList<Credit> {
        val packs = ArrayList<Credit>()
        for (row in matrix) {
            val amount = row[0]
            val price = row[1]
            packs.add(Credit(amount, price, price, amount - price, amount - price))
        }
        return packs
    }
}
