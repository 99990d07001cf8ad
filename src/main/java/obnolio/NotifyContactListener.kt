package obnolio

import app.model.EmergencyContact

/**
 * Screen listing notify contacts, told when a row's menu asks to remove a contact or to send its
 * notification again. A screen whose rows offer neither ignores them.
 */
interface NotifyContactListener {
    fun onRemoveContact(contact: EmergencyContact, position: Int) {}

    fun onResendNotification(contact: EmergencyContact, position: Int) {}
}
