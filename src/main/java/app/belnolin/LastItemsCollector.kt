/*
 * Runs the source's events, which must be an EventSourceImpl, through an EventListCollector with a
 * new list, mode 1 and the sink.
 */
package app.belnolin

import app.frame.MutableBooleanState

class LastItemsCollector(private val source: EventSource, private val sink: MutableBooleanState) {

    suspend fun collect() {
        val items = mutableListOf<Any?>()
        (source as EventSourceImpl).events.g(
            EventListCollector(items, 1, sink),
        )
    }
}
