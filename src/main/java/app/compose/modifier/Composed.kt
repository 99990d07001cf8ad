package app.compose.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.isSimple
import app.compose.draw.DrawResult

/** The draw-cache scope of a drawWithCache block (also the real scope's type). */
typealias CacheDrawScope = androidx.compose.ui.draw.CacheDrawScope

/** The parameters a draw cache starts from, before the first build. */
class InitialState {
    companion object {
        @JvmField
        val instance = InitialState()
    }
}

/** What a cached draw is attached to: the state of its cache. */
class Attachment {
    var kind: Any? = null
}

/**
 * A draw modifier whose block builds, per size and density, the draw result it then draws with;
 * the block gets the CacheDrawScope and returns a DrawResult.
 */
fun ComposeElement(attachment: Attachment, block: (Any?) -> Any?): Modifier = Modifier.drawWithCache {
    val result = block(this) as DrawResult
    onDrawWithContent { result.block!!.invoke(this) }
}

/** The modifier chain types and their factories. */
typealias ComposeModifier = androidx.compose.ui.Modifier
typealias ModifierCompanion = androidx.compose.ui.Modifier.Companion

object ModifierExtensions {
    /** A modifier built per composition by factory (modifier, composer, changed flags). */
    @JvmStatic
    fun composed(modifier: Modifier, inspectorInfo: Any?, factory: (Any?, Any?, Any?) -> Any?): Modifier =
        modifier.then(app.compose.ComposedModifier(factory))

    /** True when the rounded rectangle has the same radius, circular, in every corner. */
    @JvmStatic
    fun isSimpleRect(rect: androidx.compose.ui.geometry.RoundRect): Boolean = rect.isSimple
}
