/*
 * Works as a one-argument callback taking an EmergencyContact: calling it dismisses the held
 * dialog and finishes the held activity, whatever the variant.
 */
package app.obnolio.actions

import app.model.EmergencyContact
import app.runtime.BaseDialog
import io.ralbetia.padamvx.userinfo.account.editcontacts.editusernotifycontact.EditUserNotifyContactActivity

class DismissAndFinishAction(
        private val dialog: BaseDialog,
        private val activity: EditUserNotifyContactActivity,
        private val variant: Int
) : (EmergencyContact) -> Unit {
    /**
     * The contact argument is never read, so the call matters only for its effects on the dialog
     * and the activity.
     */
    override fun invoke(contact: EmergencyContact) {
        // Every variant dismisses the dialog and closes the screen
        when (variant) {
            0 -> {
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
