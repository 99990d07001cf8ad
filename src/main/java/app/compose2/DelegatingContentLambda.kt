/*
 * Stores the arguments of one of two render calls and replays them when invoked with a composer
 * and an int. The private constructor keeps untyped slots whose meaning depends on kind. The two
 * public constructors fix kind and place each argument in the slot that invoke later casts back.
 */
package app.compose2

import app.callbacks.CallbackComponents
import app.callbacks.CallbackStyle
import app.ui.compose.StateValue
import app.content.ContentSource
import app.belnolin.InteractionRecorder
import app.frame.ComposerInterface
import app.layout.ContainerScope
import app.modifier.ComposeModifier
import kotlin.jvm.internal.Lambda

// Kind 0 renders through StateValue, kind 1 through CallbackComponents.
class DelegatingContentLambda private constructor(
    val kind: Int, val target: Any?, val st: ComposeModifier, val enabled: Boolean,
    val params: Any?, val source: Any?, val res: Any?, val changed: Int, val def: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    /**
     * Kind 0 stores the scope in target, the style in params, the author in source and the content
     * in res.
     */
    constructor(scope: ContainerScope, enabled: Boolean, st: ComposeModifier, style: UserIdType, author: Author, content: (Any?, Any?, Any?) -> Any?, changed: Int, def: Int) : this(0, scope, st, enabled, style, author, content, changed, def)
    /**
     * Kind 1 stores the action in params, the interactions in source and the style in res.
     */
    constructor(content: ContentSource, action: () -> Any?, st: ComposeModifier, enabled: Boolean, interactions: InteractionRecorder, style: CallbackStyle, changed: Int, def: Int) : this(1, content, st, enabled, action, interactions, style, changed, def)

    /**
     * p2 must be a Number, but the typed overload ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?) { invoke(p1 as ComposerInterface, (p2 as Number).toInt()) }
    fun invoke(p1: ComposerInterface, p2: Int) {
        when (kind) {
            // The changed or 1 sets bit 0, so 4 becomes 5, while def passes through unchanged.
            0 -> StateValue.renderDelegate(target as ContainerScope, enabled, st, params as UserIdType, source as Author, res as (Any?, Any?, Any?) -> Any?, p1, changed or 1, def)
            else -> CallbackComponents.renderCallbacks(target as ContentSource, params as () -> Any?, st, enabled, source as InteractionRecorder, res as CallbackStyle, p1, changed or 1, def)
        }
    }
}
