package cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.CardPaymentFunction
import app.holder.MultiStateHolder
import io.ralbetia.padamvx.R

/**
 * The card form (number, expiry MM/YY, security code), inflated into [layout] in place of what it
 * held. [third] is the form over its three fields that saves the card to the wallet; [submit] hands
 * the typed card to a payment instead.
 */
class CreditCardForm(val context: Context, val layout: LinearLayout) {
    val view: View = LayoutInflater.from(layout.context).inflate(R.layout.view_card_form, layout, false)
    val numberField: EditText = view.findViewById(R.id.editText_credit_card_field)
    val expirationField: EditText = view.findViewById(R.id.editText_expiration_code_field)
    val securityCodeField: EditText = view.findViewById(R.id.editText_cvv_code_field)
    val third: MultiStateHolder

    init {
        layout.removeAllViews()
        layout.addView(view)
        view.findViewById<TextView>(R.id.tv_payment_card_expiration_description).text = context.getString(R.string.p_credit_card_number)
        view.findViewById<TextView>(R.id.tv_payment_card_expiration_date_description).text = context.getString(R.string.p_expiration_date)
        view.findViewById<TextView>(R.id.tv_payment_card_security_code_description).text = context.getString(R.string.p_security_code)
        expirationField.hint = context.getString(R.string.p_expiration_date_field_hint)
        securityCodeField.hint = context.getString(R.string.p_security_code_field_hint)
        third = MultiStateHolder(context, numberField, expirationField, securityCodeField)
    }

    /** Passes the card to [confirm]: the number without spaces, the expiry month and year, the code. */
    fun submit(confirm: CardPaymentFunction) {
        val number = numberField.text.toString().replace(" ", "")
        val expiration = expirationField.text.toString().split("/")
        confirm(number, expiration[0].trim(), expiration.getOrElse(1) { "" }.trim(), securityCodeField.text.toString())
    }
}
