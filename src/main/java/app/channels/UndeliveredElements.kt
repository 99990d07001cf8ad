package app.channels

/** Delivery of elements a channel could not hand over, as in kotlinx.coroutines' onUndeliveredElement. */
object UndeliveredElements {
    /**
     * Calls [onUndelivered] with [element]. A failure it raises is returned (added as suppressed to
     * [undeliveredElementException] when one is given) instead of being thrown; null when none.
     */
    @JvmStatic
    fun <E> callCatching(onUndelivered: (E) -> Unit, element: E, undeliveredElementException: Throwable?): Throwable? {
        try {
            onUndelivered(element)
        } catch (ex: Throwable) {
            if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
                undeliveredElementException.addSuppressed(ex)
            } else {
                return RuntimeException("Exception in undelivered element handler for $element", ex)
            }
        }
        return undeliveredElementException
    }
}
