package textutils

import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object EnumUtils {
    /** Maps a text direction constant (0 LTR, 1 RTL, 2 first-strong LTR, 3 first-strong RTL, 4 any-RTL, 5 locale) to its heuristic. */
    fun textDirectionHeuristic(direction: Int): TextDirectionHeuristic = when (direction) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }
}
