package api.response

/** One decay frame of a fling: MultiActionLambda's kind 0 (lastValue, scroll scope, velocity left). */
typealias FlingStep = MultiActionLambda
