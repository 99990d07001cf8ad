package app.functions2

/** A lazily iterated sequence of items. */
interface ItemSequence<T> : Sequence<T>
