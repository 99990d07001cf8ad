package semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics a node declares, and the configuration they are stored in. */
typealias Semantics = SemanticsPropertyReceiver
typealias SemanticsStore = SemanticsConfiguration

/** An action with an optional label. */
typealias LabeledAction = AccessibilityAction<() -> Boolean>

object SemanticsKeys {
    @JvmField
    val onAction = SemanticsActions.OnClick
}

object SemanticsHelper {
    @JvmStatic
    fun setDescription(semantics: Semantics, description: String) {
        semantics.contentDescription = description
    }
}
