package app.belnolin

/** Records the press, focus and hover interactions of a component. */
typealias InteractionRecorder = androidx.compose.foundation.interaction.MutableInteractionSource
