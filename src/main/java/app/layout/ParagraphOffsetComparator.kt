/*
 * Returns a three-way result telling where a fixed threshold falls against the f to g range of a
 * k_2 argument.
 */
package app.layout

import n0.k_2

class ParagraphOffsetComparator(private val variant: Int, private val threshold: Float) : (Any?) -> Int {

    private fun throwMissingReceiver(): Nothing {
        throw NullPointerException()
    }

    override fun invoke(param: Any?): Int {
        return when (variant) {
            // These variants never have a receiver and always fail.
            1, 2, 3 -> {
                androidx.activity.e_2.y(param)
                throwMissingReceiver()
            }
            else -> {
                param as k_2
                val top = param.f
                val bottom = param.g
                // f is checked first. With f 10 and g 30, threshold 5 gives 1, threshold 30 gives
                // -1, and threshold 20 gives 0.
                if (top > threshold) 1 else if (bottom <= threshold) -1 else 0
            }
        }
    }
}
