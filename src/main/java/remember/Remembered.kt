package remember

/** A remembered value, compared by equality. */
typealias Remembered = Any
