package app.frame

/** Told of each value read while observing. */
fun interface NodeApplier {
    fun onValue(value: Any)
}
