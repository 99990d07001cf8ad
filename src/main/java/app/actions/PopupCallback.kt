package app.actions

/** A popup button's action, selected by its tag (27: stop showing the fixed-lines popup): DispatchThunk. */
typealias PopupCallback = app.compose2.DispatchThunk
