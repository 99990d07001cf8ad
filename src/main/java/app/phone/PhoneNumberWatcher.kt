package app.phone

import android.text.Editable
import android.text.TextWatcher
import app.payment.widget.PaymentWidget
import kotlin.reflect.KMutableProperty0

/**
 * Kind 5: keeps a form's phone value in step with a phone widget; after each edit the reference
 * receives the widget's full number (country code included).
 */
class PhoneNumberWatcher(val reference: KMutableProperty0<Any?>, val kind: Int, val widget: PaymentWidget) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        reference.set(PaymentWidget.readFullNumber(widget))
    }
}
