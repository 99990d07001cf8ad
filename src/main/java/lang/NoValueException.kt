package lang

/**
 * Thrown where an expression of type Nothing returned after all (see CommonUtilsKt.throwNoValue).
 */
class NoValueException : RuntimeException()
