package network

import app.model.EmergencyContact
import org.json.JSONObject

/**
 * Turns a JSON answer into what [callback] takes: kinds 18 (contact edited) and 22 (contact
 * created) hand on the contact under "contact"; every other kind hands on the answer's "message".
 */
class SuccessHandler(val kind: Int, val callback: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Any?) {
        val json = response as JSONObject
        when (kind) {
            18, 22 -> (callback as (EmergencyContact) -> Any?).invoke(EmergencyContact(json.getJSONObject("contact")))
            else -> (callback as (Any?) -> Any?).invoke(json.getString("message"))
        }
    }
}
