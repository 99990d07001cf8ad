package app.layout.actions

/** A remembered slot a draw-cache pass keeps its value in between passes. */
class CacheHolder {
    var value: Any? = null
}
