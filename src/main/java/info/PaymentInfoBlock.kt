package info

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.ralbetia.padamvx.R

/**
 * An information line added at the end of a payment screen's [layout] (below its last view in a
 * ConstraintLayout). Kind 6: the notice that the payment details go straight to the payment
 * processor.
 */
class PaymentInfoBlock(val context: Context, val layout: ViewGroup, val kind: Int) {
    val text: TextView = TextView(context)

    init {
        text.text = context.getString(R.string.INFO_SECURE_PAYMENT)
        if (layout is ConstraintLayout && layout.childCount > 0) {
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topToBottom = layout.getChildAt(layout.childCount - 1).id
            layout.addView(text, params)
        } else {
            layout.addView(text)
        }
    }
}
