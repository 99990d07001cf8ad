package app.compose2

/** The enter/exit state of an animated visibility (PreEnter, Visible, PostExit). */
typealias UserProfileCreator = androidx.compose.animation.EnterExitState
