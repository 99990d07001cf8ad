package app.textfield

import app.text.input.EditValue
import io.sentry.b1_2
import java.util.WeakHashMap

/**
 * A text field's undo and redo stacks: linked entries (b1_2: [b1_2.d] the entry below, [b1_2.q]
 * the value) and the number of characters the undo stack holds. Recording a value that differs from
 * the top pushes it and drops the redo stack; past [maxStoredCharacters] the oldest entries go.
 */
class UndoHistory(val maxStoredCharacters: Int = 100_000) {
    var undoStack: b1_2? = null
    var redoStack: b1_2? = null
    var storedChars: Int = 0

    fun record(value: EditValue) {
        val top = undoStack
        if (top != null && top.q as EditValue == value) {
            return
        }
        undoStack = b1_2(top, value)
        storedChars += value.text.text.length
        redoStack = null
        while (storedChars > maxStoredCharacters) {
            val removed = dropOldest() ?: break
            storedChars -= removed.text.text.length
        }
    }

    /** Removes the bottom entry of a stack of two or more, returning its value. */
    private fun dropOldest(): EditValue? {
        var entry = undoStack ?: return null
        var below = entry.d as b1_2? ?: return null
        while (below.d != null) {
            entry = below
            below = below.d as b1_2
        }
        entry.d = null
        return below.q as EditValue
    }
}

private val histories = WeakHashMap<KeyHandler, UndoHistory>()

/** The key handler's undo history, created on first use. */
val KeyHandler.undoHistory: UndoHistory?
    get() = synchronized(histories) { histories.getOrPut(this) { UndoHistory() } }
