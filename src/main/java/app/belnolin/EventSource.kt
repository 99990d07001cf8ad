package app.belnolin

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A source of interactions (presses, focus) and the mutable one that emits them. */
typealias EventSource = InteractionSource
typealias EventSourceImpl = MutableInteractionSource

val MutableInteractionSource.events: Flow<Interaction>
    get() = interactions

suspend fun Flow<Interaction>.g(collector: FlowCollector<Interaction>) = collect(collector)

/**
 * Keeps the interactions still in progress (kind 0 presses, kind 1 focus) in items, and writes
 * into sink whether any is in progress.
 */
class EventListCollector(
    private val items: MutableList<Any?>,
    private val kind: Int,
    private val sink: MutableState<Any?>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (kind) {
            0 -> when (value) {
                is PressInteraction.Press -> items.add(value)
                is PressInteraction.Release -> items.remove(value.press)
                is PressInteraction.Cancel -> items.remove(value.press)
            }
            else -> when (value) {
                is FocusInteraction.Focus -> items.add(value)
                is FocusInteraction.Unfocus -> items.remove(value.focus)
            }
        }
        sink.value = items.isNotEmpty()
    }
}
