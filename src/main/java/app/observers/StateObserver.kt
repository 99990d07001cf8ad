package app.observers

import app.compose.ValueScopeMap

/** The scope-map of the current observation and the scope reading into it. */
class ObservedMap {
    val scopeMap: ValueScopeMap = ValueScopeMap()
    var currentScope: Any? = null
}

/** Records state reads into the current map unless paused; the map is changed under lock. */
class StateObserver {
    val lock = Any()
    var isPaused: Boolean = false
    var currentMap: ObservedMap? = null
}
