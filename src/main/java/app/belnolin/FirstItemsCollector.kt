/*
 * Runs the source's events, which must be an EventSourceImpl, through an EventListCollector with a
 * new list, mode 0 and the sink.
 */
package app.belnolin

import app.frame.MutableBooleanState

class FirstItemsCollector(private val source: EventSource, private val sink: MutableBooleanState) {

    suspend fun collect() {
        val items = mutableListOf<Any?>()
        (source as EventSourceImpl).events.g(
            EventListCollector(items, 0, sink),
        )
    }
}
