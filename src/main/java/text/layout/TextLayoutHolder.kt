package text.layout

import android.text.BoringLayout
import android.text.TextPaint

/** The intrinsics of a text laid out with a paint: its one-line ("boring") metrics, measured once. */
class TextLayoutHolder(val text: CharSequence, val paint: TextPaint) {
    /** The metrics when the text fits one unstyled line, else null. */
    val boringMetrics: Lazy<BoringLayout.Metrics?> = lazy(LazyThreadSafetyMode.NONE) { BoringLayout.isBoring(text, paint) }
}
