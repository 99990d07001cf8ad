package app.effects

/** Something an effect set up and must release when the effect leaves the composition. */
fun interface EffectTarget {
    fun dispose()
}
