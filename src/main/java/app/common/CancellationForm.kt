package app.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import app.model.Booking2
import io.ralbetia.padamvx.R

/**
 * The ride cancellation form: a spinner of the server's cancellation [reasons] and a free comment.
 * It is laid out inside [parent] (a screen's form block) or, without one, as a standalone [view] for
 * a dialog about [booking].
 */
class CancellationForm(val context: Context, parent: ViewGroup?, val reasons: List<*>, val booking: Booking2? = null) {
    constructor(context: Context, booking: Booking2, reasons: List<*>) : this(context, null, reasons, booking)

    val view: View = LayoutInflater.from(context).inflate(R.layout.view_cancel_reasons, parent, false)
    val spinner: Spinner = view.findViewById(R.id.spinner_cancel_reasons)
    val commentField = EditText(context)

    init {
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, reasons.map { it.toString() })
        (view.findViewById<ViewGroup>(R.id.block_comment)).addView(commentField)
        if (parent != null) {
            parent.removeAllViews()
            parent.addView(view)
        }
    }

    /** The chosen reason, or null when the list is empty. */
    val selectedReason: String?
        get() = spinner.selectedItem as String?

    /** The typed comment (empty when none). */
    val comment: String
        get() = commentField.text.toString()
}
