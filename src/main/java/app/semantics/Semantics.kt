package app.semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The semantics a node declares, and the configuration they are stored in. */
typealias SemanticsReceiver = SemanticsPropertyReceiver
typealias SemanticsConfig = SemanticsConfiguration

/** An action with an optional label. */
typealias SemanticsAction = AccessibilityAction<() -> Boolean>

/** Stores a semantics value under its key. */
fun <T> SemanticsConfiguration.put(key: SemanticsPropertyKey<T>, value: T) {
    set(key, value)
}

object SemanticsKeys {
    @JvmField
    val textKey = SemanticsProperties.Text
}

object SemanticsActions {
    @JvmField
    val dismiss = androidx.compose.ui.semantics.SemanticsActions.Dismiss
}

/** Holds a block that declares semantics. */
class SemanticsHolder(val property: (SemanticsPropertyReceiver) -> Unit)

object SemanticsSetters {
    @JvmStatic
    fun applyProperty(receiver: SemanticsPropertyReceiver, property: (SemanticsPropertyReceiver) -> Unit) {
        property(receiver)
    }
}
