package text.ranges

/**
 * The ranges of input between the matches the matcher finds (matcher(input, from) gives the
 * (index, length) of the next match or null), from startIndex; with a positive limit, the
 * limit-th range runs to the end of the input.
 */
class MatchRangeIterator(private val sequence: MatchSequence) : Iterator<IntRange> {
    private var nextState = -1
    private var currentStartIndex = sequence.startIndex.coerceIn(0, sequence.input.length)
    private var nextSearchIndex = currentStartIndex
    private var nextItem: IntRange? = null
    private var counter = 0

    private fun calcNext() {
        val input = sequence.input
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        if (sequence.limit > 0 && ++counter >= sequence.limit || nextSearchIndex > input.length) {
            nextItem = currentStartIndex..input.length - 1
            nextSearchIndex = -1
        } else {
            @Suppress("UNCHECKED_CAST")
            val match = sequence.matcher.invoke(input, nextSearchIndex) as Pair<Int, Int>?
            if (match == null) {
                nextItem = currentStartIndex..input.length - 1
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                nextItem = currentStartIndex until index
                currentStartIndex = index + length
                nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
            }
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }
}
