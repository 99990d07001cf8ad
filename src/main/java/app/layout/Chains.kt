package app.layout

import androidx.compose.ui.layout.IntrinsicMeasurable
import app.modifier.ModifierExtensions

/** The main axis of a row (Horizontal) or column (Vertical) chain. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation

/**
 * What a chain child tells its chain (its parent data): its share of the leftover main-axis space
 * ([weight], 0 for none), whether it fills that share, and its own cross-axis alignment.
 */
class DriverLocation(
    @JvmField var weight: Float = 0f,
    @JvmField var fill: Boolean = true,
    @JvmField var arrangement: ModifierExtensions? = null,
)

/**
 * The intrinsic sizes a chain asks of its children, by chain axis, min or max, and the measured
 * size: Main gives a child's main-axis size for a cross-axis extent, Cross its cross-axis size for
 * a main-axis extent.
 */
object ChainStyle {
    @JvmField val horizontalMinHeightMain: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.minIntrinsicWidth(h) }
    @JvmField val horizontalMinHeightCross: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.minIntrinsicHeight(w) }
    @JvmField val horizontalMinWidthMain: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.minIntrinsicWidth(h) }
    @JvmField val horizontalMinWidthCross: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.minIntrinsicHeight(w) }
    @JvmField val horizontalMaxHeightMain: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.maxIntrinsicWidth(h) }
    @JvmField val horizontalMaxHeightCross: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.maxIntrinsicHeight(w) }
    @JvmField val horizontalMaxWidthMain: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.maxIntrinsicWidth(h) }
    @JvmField val horizontalMaxWidthCross: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.maxIntrinsicHeight(w) }
    @JvmField val verticalMinHeightMain: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.minIntrinsicHeight(w) }
    @JvmField val verticalMinHeightCross: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.minIntrinsicWidth(h) }
    @JvmField val verticalMinWidthMain: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.minIntrinsicHeight(w) }
    @JvmField val verticalMinWidthCross: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.minIntrinsicWidth(h) }
    @JvmField val verticalMaxHeightMain: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.maxIntrinsicHeight(w) }
    @JvmField val verticalMaxHeightCross: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.maxIntrinsicWidth(h) }
    @JvmField val verticalMaxWidthMain: (IntrinsicMeasurable, Int) -> Int = { m, w -> m.maxIntrinsicHeight(w) }
    @JvmField val verticalMaxWidthCross: (IntrinsicMeasurable, Int) -> Int = { m, h -> m.maxIntrinsicWidth(h) }
}
