package app.text2

import android.text.Editable
import android.text.TextWatcher
import app.model.IbanFormData
import app.payment.widget.PaymentWidget

/** Copies the IBAN form's fields into its data as they are typed: kind 1 the IBAN, kind 0 the holder name. */
class TextWatcherAdapter(val widget: PaymentWidget, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val data = widget.payload as IbanFormData
        when (kind) {
            1 -> data.iban = s.toString()
            else -> data.holderName = s.toString()
        }
    }
}
