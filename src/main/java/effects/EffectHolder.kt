package effects

/** A value handed to an effect holder. */
open class EffectValue(val value: Any?)

/** Holds the latest effect value; refresh applies it. */
open class EffectHolder {
    var effectValue: EffectValue? = null
    var applied: Any? = null

    open fun refresh() {
        applied = effectValue?.value
    }
}
