/*
 * Returns BoringLayout metrics only when the direction heuristic reads the whole text as
 * left-to-right. Right-to-left text gives null, and so does any text that isBoring rejects.
 */
package text.layout

import android.text.BoringLayout
import android.text.TextPaint
import textutils.EnumUtils

class BoringMetricsProvider(
    private val direction: Int,
    private val paint: TextPaint,
    private val text: CharSequence,
) : Function0<BoringLayout.Metrics?> {
    override fun invoke(): BoringLayout.Metrics? {
        val heuristic = EnumUtils.textDirectionHeuristic(direction)
        val cs = text
        return if (!heuristic.isRtl(cs, 0, cs.length)) {
            BoringLayout.isBoring(cs, paint, null)
        } else {
            null
        }
    }
}
