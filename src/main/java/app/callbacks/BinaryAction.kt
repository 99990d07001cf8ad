package app.callbacks

/** A two-argument callback: Kotlin's Function2 over untyped values. */
typealias BinaryAction = (Any?, Any?) -> Any?
