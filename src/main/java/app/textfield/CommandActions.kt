/*
 * Edit commands as functions run on a CommandContext. The character moves pick forward or backward
 * by paragraph direction, and each deletion pairs the selection's low-32-bit offset with a
 * boundary the context finds, leaving delete to order the ends.
 */
package app.textfield

import app.textfield.selection.CommandContext

/** The moves and deletions key commands run on a command context. */
object CommandActions {
    /**
     * Left moves backward in left-to-right text and forward otherwise, so in right-to-left text it
     * moves toward the end.
     */
    @JvmField
    val CHAR_LEFT: (CommandContext) -> Unit = { if (it.isLeftToRight()) it.moveCharBackward() else it.moveCharForward() }

    @JvmField
    val CHAR_RIGHT: (CommandContext) -> Unit = { if (it.isLeftToRight()) it.moveCharForward() else it.moveCharBackward() }

    @JvmField
    val DELETE_PREVIOUS_CHAR: (CommandContext) -> Unit = { it.delete(it.precedingChar(), endOf(it)) }

    @JvmField
    val DELETE_NEXT_CHAR: (CommandContext) -> Unit = { it.delete(endOf(it), it.followingChar()) }

    @JvmField
    val DELETE_PREVIOUS_WORD: (CommandContext) -> Unit = { it.delete(it.previousWord(), endOf(it)) }

    @JvmField
    val DELETE_NEXT_WORD: (CommandContext) -> Unit = { it.delete(endOf(it), it.nextWord()) }

    @JvmField
    val DELETE_TO_LINE_START: (CommandContext) -> Unit = { it.delete(it.lineStart(), endOf(it)) }

    @JvmField
    val DELETE_TO_LINE_END: (CommandContext) -> Unit = { it.delete(endOf(it), it.lineEnd()) }

    /**
     * A packed selection of 0x0000000300000007 gives 7.
     */
    private fun endOf(context: CommandContext): Int = (context.selection and 0xffffffffL).toInt()
}
