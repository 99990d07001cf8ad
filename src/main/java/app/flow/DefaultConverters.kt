package app.flow

/** The converter animations use when none is given: a value that is its own vector. */
object DefaultConverters {
    @JvmField
    val converter: BidirectionalConverter = BidirectionalConverter({ it }, { it })
}
