package app.compose2

/** The enter/exit state of an animated visibility (PreEnter, Visible, PostExit). */
typealias p_2 = androidx.compose.animation.EnterExitState
