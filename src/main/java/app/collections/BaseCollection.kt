package app.collections

/** A read-only collection whose members come from size and iterator. */
abstract class BaseCollection : AbstractCollection<Any?>()
