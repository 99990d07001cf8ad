package saveable

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.SaveableStateRegistry

/** Turns a value into something the saveable state registry can keep, and back. */
interface Saver<Original, Saveable : Any> {
    fun save(value: Original): Saveable?

    fun restore(value: Any): Original?
}

/** The saver that keeps the value itself (it must be savable as it is). */
@Suppress("UNCHECKED_CAST")
fun <T> autoSaver(): Saver<T, Any> = object : Saver<T, Any> {
    override fun save(value: T): Any? = value

    override fun restore(value: Any): T? = value as T
}

/** Compose's saveable state registry of the composition (runtime-saveable). */
val LocalSaveableStateRegistry: ProvidableCompositionLocal<SaveableStateRegistry?>
    get() = androidx.compose.runtime.saveable.LocalSaveableStateRegistry
