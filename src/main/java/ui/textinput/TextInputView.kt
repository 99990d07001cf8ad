package ui.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.ralbetia.padamvx.R
import kotlin.reflect.KMutableProperty0

/**
 * A labelled text field of a form (layout view_text_input). The text is kept in the bound
 * reference, and [callback] is told of each change.
 */
open class TextInputView(context: Context, attrs: AttributeSet?, @JvmField var callback: (Any?) -> Unit) : FrameLayout(context, attrs) {
    @JvmField val mView: View = LayoutInflater.from(context).inflate(R.layout.view_text_input, this, true)
    @JvmField val inputLayout: TextInputLayout = mView.findViewById(R.id.til_text_input)
    @JvmField val inputField: TextInputEditText = mView.findViewById(R.id.edt_text_input)
    private var reference: KMutableProperty0<Any?>? = null

    init {
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                reference?.set(text)
                callback(text)
            }
        })
    }

    fun setHint(hint: String?) {
        inputLayout.hint = hint
    }

    /** Shows the reference's current value and writes each edit back to it. */
    fun setReference(reference: KMutableProperty0<Any?>) {
        this.reference = null
        inputField.setText(reference.get() as String?)
        this.reference = reference
    }

    fun getView(): View = this
}
