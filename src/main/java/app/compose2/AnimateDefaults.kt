package app.compose2

/** Defaults of the color animation converters: the visibility threshold of an int value. */
object AnimateDefaults {
    @JvmField
    val value: Any = 1
}
