/*
 * Returns a RememberWrapperFactory. A new one is created only when composer.x() returns H.j_2.c,
 * and it is then passed to composer.X; otherwise the object x() returned is reused. Two composer.O
 * calls are balanced by two composer.p(false) calls.
 */
package app.compose.remember

import H.*
import H.x_2
import app.compose.ui.ComposeModifier
import app.frame.ComposerInterface
import kotlin.jvm.internal.Lambda

public class RememberFactory(arity: Int) : Lambda<RememberWrapperFactory>(arity),
    Function3<ComposeModifier, ComposerInterface, Int, RememberWrapperFactory> {
    override fun invoke(
        p1: ComposeModifier,
        composer: ComposerInterface,
        p2: Int
    ): RememberWrapperFactory {
        composer as x_2
        composer.O(1906539569)
        composer.O(-3687241)
        var cached = composer.x()
        if (cached === H.j_2.c) {
            cached = RememberWrapperFactory()
            composer.X(cached)
        }
        composer.p(false)
        // The cast throws if x() returned anything other than a RememberWrapperFactory.
        val cast = cached as RememberWrapperFactory
        composer.p(false)
        return cast
    }

    public companion object {
        @JvmField
        public val instance = RememberFactory(3)
    }
}
