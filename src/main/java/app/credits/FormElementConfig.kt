package app.credits

import app.ui.FieldStyle
import kotlin.reflect.KFunction0

/**
 * Only formatter has a default; limit may be null but must still be passed.
 */
class FormElementConfig(val kind: Int,
                        val limit: Int?,
                        val label: String,
                        val style: FieldStyle,
                        val validator: KFunction0<Unit>,
                        val formatter: KFunction0<Unit>? = null
) {
    var errorText: String? = null
}
