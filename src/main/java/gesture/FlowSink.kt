package gesture

/** Tells whether event data passes. */
fun interface FlowFilter {
    fun test(data: Any?): Boolean
}

/** Takes the event data the filter lets through. */
open class FlowSink {
    val accepted: MutableList<Any?> = ArrayList()

    open fun accepts(data: Any?, filter: FlowFilter): Boolean {
        if (!filter.test(data)) return false
        accepted.add(data)
        return true
    }
}
