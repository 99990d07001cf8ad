package ui.textinput

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputLayout

/** A form text field with an end icon (e.g. show/hide password) and its own input type. */
class StyledTextInputView(context: Context, attrs: AttributeSet?, callback: (Any?) -> Unit) : TextInputView(context, attrs, callback) {

    fun setEditTextInputType(type: Int) {
        inputField.inputType = type
    }

    fun setTransformationMethod(method: TransformationMethod?) {
        inputField.transformationMethod = method
    }

    fun setCustomIcon(icon: Drawable?) {
        inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        inputLayout.endIconDrawable = icon
    }

    fun setOnClickIconListener(listener: View.OnClickListener) {
        inputLayout.setEndIconOnClickListener(listener)
    }

    fun setCustomTextWatcher(watcher: TextWatcher) {
        inputField.addTextChangedListener(watcher)
    }
}
