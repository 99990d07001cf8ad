/*
 * Runs one of two zero-argument actions on an AppHelper owner, chosen by `kind`: kind 0 validates
 * and submits a four-digit recovery code, and any other kind refreshes the validate button.
 * Validation reads four EditTexts, held as first to fourth by the form helper stored in
 * owner.fourth. A bad field sends a title and a message to the error handler; otherwise the joined
 * digits go to the success handler.
 */
package app.verification

import android.text.TextUtils
import android.widget.EditText
import api.response.DispatchLambda
import app.core2.AppHelper
import app.ride.ui.RideUpdateHandler
import kotlin.jvm.internal.Lambda

class RecoveryCodeChecker(val owner: AppHelper, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                checkCode()
            }
            else -> {
                owner.updateValidateButton()
            }
        }
    }

    private fun checkCode() {
        // A null form helper throws UninitializedPropertyAccessException, and a value that is not
        // an AppHelper throws ClassCastException.
        val codeFormManager = owner.fourth as AppHelper?
            ?: throw UninitializedPropertyAccessException("codeFormManager")

        val success = RideUpdateHandler(2, owner)
        val error = DispatchLambda(14, owner)

        val fields = arrayOf(
            codeFormManager.first as EditText,
            codeFormManager.second as EditText,
            codeFormManager.third as EditText,
            codeFormManager.fourth as EditText
        )

        // Each field must hold a single digit; only an over-long field is marked with an error.
        for (field in fields) {
            if (field.text.toString().length > 1) {
                field.error = "format invalide"
            } else if (field.text.isNotEmpty() && TextUtils.isDigitsOnly(field.text.toString())) {
                continue
            }
            // Reached for the first field that is too long, empty or holds a non-digit. Later fields are
            // not checked.
            error.invoke("Format non reconnu", "Le code de récupération doit être composé de 4 chiffres")
            return
        }

        // The fields are joined in order; for example, 1, 2, 3 and 4 give "1234".
        val code = (codeFormManager.first as EditText).text.toString() +
                   (codeFormManager.second as EditText).text.toString() +
                   (codeFormManager.third as EditText).text.toString() +
                   (codeFormManager.fourth as EditText).text.toString()

        success.invoke(code)
    }
}
