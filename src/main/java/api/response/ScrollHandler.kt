package api.response

/** Scrolls content by a delta and returns the part consumed. */
fun interface ScrollHandler {
    fun scrollBy(delta: Float): Float
}

/** The scroll scope a fling runs in, and the one a decay step scrolls. */
typealias ScrollDelegate = ScrollHandler
typealias FlingScope = ScrollHandler

/** Takes a scroll delta and returns the part consumed. */
fun interface ScrollConsumer {
    fun consume(delta: Float): Float
}
