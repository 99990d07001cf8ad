package app.profile

import app.account.Territory
import app.account3.Analytics
import app.cache.bridge.SessionManager
import app.core4.TerritoryManager
import app.model.Customer

/**
 * Receives a parsed customer profile (popup, customer, favorite places, territories): stores the
 * customer as the signed-in user, keeps the territory list and the customer's territory, then
 * hands the customer to success. The kind records which caller built it.
 */
class ResponseHandler(
    private val manager: SessionManager,
    private val kind: Int,
    private val success: (Any?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(popup: Any?, customer: Any?, favorite: Any?, territories: Any?) {
        val user = customer as Customer
        if (manager.dataRef.get() != null) {
            Analytics.storedPhone = user
        }
        @Suppress("UNCHECKED_CAST")
        TerritoryManager.territories = territories as ArrayList<Territory>
        TerritoryManager.selectTerritory(user.territory)
        success.invoke(user)
    }
}
