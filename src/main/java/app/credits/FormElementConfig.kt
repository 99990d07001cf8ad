/*
 * Describes one form element: its kind, an optional limit, label and style, and property
 * references used for validating and formatting; errorText starts null.
 */
package app.credits

import form.FieldContent as FieldStyle
import kotlin.reflect.KMutableProperty0

class FormElementConfig(val kind: FormularKind,
                        val limit: Int?,
                        val label: String?,
                        val style: FieldStyle?,
                        var validator: KMutableProperty0<*>?,
                        val formatter: KMutableProperty0<*>? = null
) {
    var errorText: String? = null
}
