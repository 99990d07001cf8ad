package app.collections

/** Java callers' view of the Kotlin collection helpers they use. */
object CollectionExtensions {
    /**
     * [items] joined with [separator] between [prefix] and [postfix] (empty when null), each item
     * written through [transform] when given; [defaults] is the caller's default-argument mask.
     */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: Function1<*, *>?,
        defaults: Int,
    ): String {
        @Suppress("UNCHECKED_CAST")
        val write = transform as ((Any?) -> Any?)?
        return items.joinToString(separator, prefix ?: "", postfix ?: "", transform = write?.let { { item: Any? -> it(item).toString() } })
    }
}
