package app.datepicker

import android.content.Context
import android.view.View
import androidx.appcompat.widget.w_2
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import app.parcel.OptionField
import app.flow.StateLambda as FieldLambda
import app.core4.TerritoryManager
import app.util.isNotNullOrEmpty
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/** Opens a date picker for [option], preset to the stored date when the field already has text. */
class DatePickerClickListener(
    private val datePicker: Ref.ObjectRef<MaterialDatePicker<Long>>,
    private val textInputEditText: com.google.android.material.textfield.TextInputEditText,
    private val binding: w_2,
    private val option: app.parcel.OptionField,
    private val dateFormatDb: Ref.ObjectRef<String>,
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // With text present, the picker starts on the stored date. With an empty field, it starts
        // on today in UTC milliseconds.
        val picker = if (textInputEditText.text.isNotNullOrEmpty()) {
            val data = dateFormatDb.element
            val timeZone = TerritoryManager.config.settings.timeZone
            // The stored value is parsed as yyyy-MM-dd in UTC, as the picker expects. A value that
            // does not match this pattern makes parse throw.
            val dateFormatUtc = SimpleDateFormat("yyyy-MM-dd").apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
            }
            val parse = dateFormatUtc.parse(data)!!
            w_2.k(parse.time, option.displayName)
        } else {
            w_2.k(MaterialDatePicker.todayInUtcMilliseconds(), option.displayName)
        }
        // The picker is kept in the shared reference, and the picker shown is read back from it.
        datePicker.element = picker
        picker.addOnPositiveButtonClickListener(
            CallbackHolder(FieldLambda(dateFormatDb, binding, option, textInputEditText, 7))
        )
        val datePickerInside = datePicker.element
        // The context must be a FragmentActivity, or this cast throws.
        val fm = (context as FragmentActivity).supportFragmentManager
        datePickerInside.show(fm, "TAG")
    }
}
