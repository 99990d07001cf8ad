package app.flow

/** The transition an animated visibility follows. */
typealias VisibilityTransition = androidx.compose.animation.core.Transition<Any?>
