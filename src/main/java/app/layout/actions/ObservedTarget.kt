package app.layout.actions

/** Whatever a snapshot observation records reads for (a layout node, a draw or semantics scope). */
typealias ObservedTarget = Any
