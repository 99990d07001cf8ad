package password

import android.content.Context
import android.text.InputType
import app.credits.FormElementConfig
import app.credits.Formular
import app.credits.FormularKind
import io.ralbetia.padamvx.R

/**
 * The change-password form: current password, new password and its confirmation, each a masked
 * text row bound to the matching property.
 */
class PasswordForm(context: Context) : Formular {
    var currentPassword = ""
    var newPassword = ""
    var confirmedPassword = ""
    /** The context the form's texts (labels, errors) are read from. */
    val context: Context = context

    val currentField = FormElementConfig(FormularKind.INPUT, InputType.TYPE_TEXT_VARIATION_PASSWORD, context.getString(R.string.PLACEHOLDER_PASSWORD), null, this::currentPassword, null)
    val newField = FormElementConfig(FormularKind.INPUT, InputType.TYPE_TEXT_VARIATION_PASSWORD, context.getString(R.string.new_password), null, this::newPassword, null)
    val confirmField = FormElementConfig(FormularKind.INPUT, InputType.TYPE_TEXT_VARIATION_PASSWORD, context.getString(R.string.new_password_confirm), null, this::confirmedPassword, null)
    val fields = arrayListOf(currentField, newField, confirmField)

    override val items: ArrayList<FormElementConfig>
        get() = fields

    /** The same fields under the names the dialog callback blanks. */
    var oldPassword: String
        get() = currentPassword
        set(value) { currentPassword = value }
    var newPasswordConfirmation: String
        get() = confirmedPassword
        set(value) { confirmedPassword = value }
}
