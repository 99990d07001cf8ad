package app.notify

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.model.EmergencyContact
import io.ralbetia.padamvx.R

/** The row menu of one notify contact: remove it, or send its notification again. */
class NotifyContactAction(val holder: NotifyContactHolder, val contact: EmergencyContact, val position: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.remove_contact_item -> holder.listener.onRemoveContact(contact, position)
            R.id.resend_notif_item_menu -> holder.listener.onResendNotification(contact, position)
            else -> return false
        }
        return true
    }
}
