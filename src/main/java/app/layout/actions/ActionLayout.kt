package app.layout.actions

/** The root layout node of hosted content; composing is true while its content is being set. */
open class ActionLayout {
    var composing: Boolean = false
}
