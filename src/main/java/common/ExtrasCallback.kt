package common

/** Receives the extras built for a booking (LayoutLambda kind 3). */
typealias ExtrasCallback = (Any?) -> Any?
