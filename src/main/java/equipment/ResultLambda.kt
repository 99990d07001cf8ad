package equipment

/** Receives a successful result. */
typealias ResultLambda = (Any?) -> Any?
