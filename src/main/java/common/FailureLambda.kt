package common

/** Receives a failure as (message, code). */
typealias FailureLambda = (Any?, Any?) -> Any?
