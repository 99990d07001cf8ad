package app.compose.layer

import androidx.compose.ui.geometry.RoundRect

/**
 * The outline of a shape as the border draws it: a rounded rectangle (a plain rectangle has no
 * corner radius) or a generic path.
 */
sealed class Outline {
    class Rounded(val roundRect: RoundRect) : Outline()

    class Generic(val path: Path) : Outline()

    companion object {
        /** The outline of a Compose outline. */
        @JvmStatic
        fun of(outline: androidx.compose.ui.graphics.Outline): Outline = when (outline) {
            is androidx.compose.ui.graphics.Outline.Rectangle -> Rounded(RoundRect(outline.rect))
            is androidx.compose.ui.graphics.Outline.Rounded -> Rounded(outline.roundRect)
            is androidx.compose.ui.graphics.Outline.Generic -> Generic(outline.path)
        }
    }
}

/** A graphics path. */
typealias Path = androidx.compose.ui.graphics.Path
