package sepa

import android.content.Context
import android.widget.LinearLayout
import app.payment.widget.PaymentWidget

/** The IBAN form (IBAN and holder name) inflated into [layout]; its payload is the typed data. */
class SepaForm(context: Context, layout: LinearLayout) : PaymentWidget(context, layout)
