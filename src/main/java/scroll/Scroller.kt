package scroll

/** Where scroll deltas go: returns the part consumed. */
fun interface Anchor {
    fun scrollBy(delta: Float): Float
}

/** Told of each scroll delta. */
fun interface ScrollListener {
    fun onScroll(delta: Float)
}

/** Scrolls along one axis, reversing deltas when the direction is reversed. */
class Scroller(val reverseDirection: Boolean) {
    fun adjust(delta: Float): Float = if (reverseDirection) -delta else delta

    /** Sends the delta to the anchor; source is the scroll source (1 drag, 2 fling). */
    fun dispatch(anchor: Anchor, delta: Float, source: Int): Float = anchor.scrollBy(delta)
}
