package app.textfield.selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import app.text.TextRanges
import app.text.input.EditValue
import java.text.BreakIterator

/** The horizontal position kept across vertical caret moves (null after a horizontal move). */
class MoveState {
    var cachedX: Float? = null
}

/** A laid-out text and the height of its visible part, for page moves. */
class PageLayout(val layoutResult: TextLayoutResult, val visibleHeight: Float)

/**
 * The text and selection a key command works on. Moves change the selection (both ends); after a
 * selecting move, selectMovement puts the start back where it was, so the selection grows from
 * its start. Deletions change the text.
 */
class CommandContext(
    val value: EditValue,
    val layoutResult: TextLayoutResult?,
    val layoutHolder: PageLayout?,
    val moveState: MoveState
) {
    var text: AnnotatedString = value.text
    var selection: Long = value.selection
    private val originalSelection = value.selection

    fun setSelection(start: Int, end: Int) {
        selection = TextRanges.pack(start, end)
    }

    private val end: Int
        get() = TextRanges.end(selection)

    fun isLeftToRight(): Boolean =
        layoutResult == null || layoutResult.getParagraphDirection(end.coerceAtMost(text.length)) == ResolvedTextDirection.Ltr

    private fun collapseAt(offset: Int) = setSelection(offset, offset)

    fun precedingChar(offset: Int = end): Int {
        val iterator = BreakIterator.getCharacterInstance().also { it.setText(text.text) }
        return if (offset <= 0) 0 else iterator.preceding(offset).coerceAtLeast(0)
    }

    fun followingChar(offset: Int = end): Int {
        val iterator = BreakIterator.getCharacterInstance().also { it.setText(text.text) }
        return if (offset >= text.length) text.length else iterator.following(offset).let { if (it == BreakIterator.DONE) text.length else it }
    }

    fun previousWord(offset: Int = end): Int {
        val iterator = BreakIterator.getWordInstance().also { it.setText(text.text) }
        var index = if (offset <= 0) BreakIterator.DONE else iterator.preceding(offset)
        while (index != BreakIterator.DONE && index > 0 && !Character.isLetterOrDigit(text.text[index])) index = iterator.previous()
        return if (index == BreakIterator.DONE) 0 else index
    }

    fun nextWord(offset: Int = end): Int {
        val iterator = BreakIterator.getWordInstance().also { it.setText(text.text) }
        var index = if (offset >= text.length) BreakIterator.DONE else iterator.following(offset)
        while (index != BreakIterator.DONE && index < text.length && index > 0 && !Character.isLetterOrDigit(text.text[index - 1])) index = iterator.next()
        return if (index == BreakIterator.DONE) text.length else index
    }

    fun lineStart(offset: Int = end): Int =
        layoutResult?.getLineStart(layoutResult.getLineForOffset(offset)) ?: text.text.lastIndexOf('\n', offset - 1).let { it + 1 }

    fun lineEnd(offset: Int = end): Int =
        layoutResult?.getLineEnd(layoutResult.getLineForOffset(offset), visibleEnd = true)
            ?: text.text.indexOf('\n', offset).let { if (it < 0) text.length else it }

    fun moveCharBackward() {
        collapseAt(precedingChar())
    }

    fun moveCharForward() {
        collapseAt(followingChar())
    }

    fun moveWordBackward() {
        moveState.cachedX = null
        if (text.isNotEmpty()) collapseAt(previousWord())
    }

    fun moveWordForward() {
        moveState.cachedX = null
        if (text.isNotEmpty()) collapseAt(nextWord())
    }

    fun moveToLineStart() {
        collapseAt(lineStart())
    }

    fun moveToLineEnd() {
        collapseAt(lineEnd())
    }

    fun moveToPreviousParagraph() {
        moveState.cachedX = null
        if (text.isNotEmpty()) {
            val index = text.text.lastIndexOf('\n', (end - 2).coerceAtLeast(0))
            collapseAt(if (end <= 1 || index < 0) 0 else index + 1)
        }
    }

    fun moveToNextParagraph() {
        moveState.cachedX = null
        if (text.isNotEmpty()) {
            val index = text.text.indexOf('\n', end + 1)
            collapseAt(if (index < 0) text.length else index)
        }
    }

    /** The offset lines lines below (negative: above) the caret, at the kept horizontal position. */
    fun verticalOffset(layout: TextLayoutResult, lines: Int): Int {
        val line = layout.getLineForOffset(end)
        val x = moveState.cachedX ?: layout.getCursorRect(end).left.also { moveState.cachedX = it }
        val target = line + lines
        if (target < 0) return 0
        if (target >= layout.lineCount) return text.length
        val y = (layout.getLineTop(target) + layout.getLineBottom(target)) / 2
        return layout.getOffsetForPosition(androidx.compose.ui.geometry.Offset(x, y))
    }

    /** The offset a visible page below (negative: above) the caret. */
    fun pageOffset(holder: PageLayout, pages: Int): Int {
        val layout = holder.layoutResult
        val line = layout.getLineForOffset(end)
        val height = layout.getLineBottom(line) - layout.getLineTop(line)
        val lines = if (height > 0) (holder.visibleHeight / height).toInt().coerceAtLeast(1) else 1
        return verticalOffset(layout, lines * pages)
    }

    /** Keeps the selection's original start after a selecting move. */
    fun selectMovement() {
        if (text.isNotEmpty()) setSelection(TextRanges.start(originalSelection), end)
    }

    /** Runs a command: a move or a deletion. */
    fun performMove(action: (CommandContext) -> Any?) {
        action(this)
    }

    /** Deletes from start until end (or the selection when there is one) and puts the caret there. */
    fun delete(start: Int, endExclusive: Int) {
        if (!TextRanges.isCollapsed(selection)) {
            val from = TextRanges.rangeMin(selection)
            val to = TextRanges.rangeMax(selection)
            text = AnnotatedString(text.text.removeRange(from, to))
            collapseAt(from)
            return
        }
        val from = minOf(start, endExclusive).coerceIn(0, text.length)
        val to = maxOf(start, endExclusive).coerceIn(0, text.length)
        text = AnnotatedString(text.text.removeRange(from, to))
        collapseAt(from)
    }
}
