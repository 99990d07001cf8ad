package app.paragraph

import android.text.Layout
import android.text.TextPaint

/** A laid-out paragraph: the paint it was measured with and its platform text layout. */
class ParagraphLayout(val paragraphIntrinsics: Intrinsics, val textLayout: TextLayout) {
    class Intrinsics(val textPaint: TextPaint)

    class TextLayout(val layout: Layout)
}
