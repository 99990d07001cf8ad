package app.lines

/** Shows the fixed-lines popup; storage keeps the user's "don't show again" choice. */
class LinesPopupHost(var storage: Any?)
