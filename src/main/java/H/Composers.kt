@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package H

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * The runtime's composer under the name the app's composable lambdas use, with the calls they
 * make as extensions (group start/end, remembered slots, change checks, composition locals,
 * skipping, node creation).
 */
typealias x_2 = Composer

/** Starts a replaceable group with the key. */
fun Composer.O(key: Int) = startReplaceableGroup(key)

/** Ends the current replaceable group. */
fun Composer.p(unused: Boolean) = endReplaceableGroup()

/** The value remembered in the current slot, or Composer.Empty. */
fun Composer.x(): Any? = rememberedValue()

/** Remembers the value in the current slot. */
fun Composer.X(value: Any?) = updateRememberedValue(value)

/** True when the value differs from the one recorded in the current slot. */
fun Composer.e(value: Any?): Boolean = changed(value)

/** The current value of the composition local. */
fun <T> Composer.i(local: CompositionLocal<T>): T = consume(local)

/** True when the current group may be skipped. */
fun Composer.w(): Boolean = skipping

/** Skips to the end of the current group. */
fun Composer.J() = skipToGroupEnd()

/** Starts a node group. */
fun Composer.Q() = startNode()

/** True while new content is being inserted. */
val Composer.I: Boolean
    get() = inserting

/** Creates the node of the current node group. */
fun <T> Composer.j(factory: () -> T) = createNode(factory)

/** Uses the existing node of the current node group. */
fun Composer.Z() = useNode()

/** Ends the current node group. */
fun Composer.o() = endNode()

/** The applier that applies node changes. */
val Composer.a: Applier<*>
    get() = applier

/** Whether node reuse is enabled (false disables it until the node's updates are set). */
var Composer.w: Boolean
    get() = true
    set(value) {
        if (value) enableReusing() else disableReusing()
    }

/** The sentinel of an empty remembered slot. */
object j_2 {
    @JvmField
    val c: Any? = Composer.Empty
}

/** The applier of node changes. */
typealias e_2 = Applier<*>

/** Snapshot state and its policies. */
typealias g0_2 = MutableState<Any?>

object Q0_2 {
    @JvmField
    val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object M0_2 {
    /** New snapshot state holding value under the policy. */
    @JvmStatic
    fun a(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** A state remembered in the current group that always holds the latest value. */
    @JvmStatic
    fun c(value: Any?, composer: Composer): State<Any?> {
        composer.startReplaceableGroup(-1058319986)
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        state as MutableState<Any?>
        state.value = value
        composer.endReplaceableGroup()
        return state
    }
}

object z_2 {
    /** Sets a node property: only when inserting or when the value changed, block runs on the node. */
    @JvmStatic
    fun <V> F(composer: Composer, value: V, block: Any?.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply<V, Any?>(value) { v -> block(this, v) }
        }
    }

    /** Fails: the composer's applier is not the expected one. */
    @JvmStatic
    fun z(): Nothing = throw IllegalStateException("Invalid applier")
}

/** The composer as the receiver of modifier updates on a node (a skippable updater). */
class E0_2(val composer: Composer)
