package app.callbacks

/** A one-argument callback: Kotlin's Function1 over untyped values. */
typealias Callback = (Any?) -> Any?
