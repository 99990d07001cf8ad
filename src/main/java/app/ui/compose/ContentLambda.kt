/*
 * Two-argument callback that renders styled text and a list through ListContent.render; kind 0 may
 * skip rendering, and other kinds always render with bit 0 of flags set.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.RecordingComposer
import text.StyledText

class ContentLambda(
    val style: StyledText,
    val items: List<Any?>,
    val flags: Int,
    val kind: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> invokeContent(p0 as Composer, (p1 as Number).toInt())
            else -> invokeContent(p0 as Composer, (p1 as Number).toInt())
        }
        return Unit
    }

    fun invokeContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // skip when nothing changed and the composer allows it
                if (changed and 0b1011 xor 0b0010 != 0 || !(composer as RecordingComposer).skipping) {
                    // Keeps bits 1 to 3 of flags and adds bit 6.
                    ListContent.render(style, items, composer, flags and 0b1110 or 0b1000000)
                } else {
                    (composer as RecordingComposer).skipToGroupEnd()
                }
            }
            else ->
                ListContent.render(style, items, composer, flags or 1)
        }
    }
}
