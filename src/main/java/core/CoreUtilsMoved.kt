/*
 * Picks content alpha values through a composer and builds a component descriptor from a name and
 * a value. The three fixed-level helpers each pass a high and a low alpha to contentAlpha, which
 * chooses one of them from two values it reads from the composer. Every alpha method wraps its
 * work between O(key) and p(false), so the nested contentAlpha call keeps its own balanced pair
 * inside the caller's.
 */
package core

import E.u_2
import H.k_2
import H.x_2
import Y.n_2
import kotlinx.coroutines.C_2
import java.util.Collections

/**
 * Parts moved verbatim from CoreUtils' companion: the Compose content-alpha helpers and the
 * library-version component, which need Compose material and Firebase component classes that
 * this build does not have.
 */
object CoreUtilsMoved {

    // Picks the alpha by how the content color's luminance contrasts with the current theme.
    @JvmStatic
    fun contentAlpha(highContrastAlpha: Float, lowContrastAlpha: Float, composer: k_2): Float {
        val composerImpl = composer as x_2
        composerImpl.O(-1499253717)
        val contentColor = (composerImpl.i(u_2.a) as n_2).a
        val isLight = (composerImpl.i(E.p_2.a) as E.n_2).g()
        // Example: with isLight true and a value of 0.3, 0.3 > 0.5 is false, so the low alpha is
        // used; a value of exactly 0.5 picks the low alpha in either theme.
        val useLowContrast =
            if (isLight) !(C_2.A(contentColor) > 0.5) else !(C_2.A(contentColor) < 0.5)
        val alpha = if (useLowContrast) lowContrastAlpha else highContrastAlpha
        composerImpl.p(false)
        return alpha
    }

    @JvmStatic
    fun createComponent(name: String, value: String): w3.a_2 {
        // The provided set ends up holding only C3.a_2's class, because interfaces is empty;
        // dependencies stay empty, and both sets are copied into new HashSets when they are
        // passed.
        val entry = C3.a_2(name, value)
        val interfaces = arrayOf<Class<*>>()
        val providedInterfaces: MutableSet<Class<*>> = HashSet()
        val dependencies = HashSet<Any>()
        val publishedEvents = HashSet<Any>()
        providedInterfaces.add(C3.a_2::class.java)
        for (anInterface in interfaces) {
            u3.a_2.s(anInterface, "Null interface")
        }
        Collections.addAll(providedInterfaces, *interfaces)
        val factory = Ba.a_2(1, entry)
        return w3.a_2(HashSet(providedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
    }

    @JvmStatic
    fun disabledContentAlpha(composer: k_2): Float {
        val composerImpl = composer as x_2
        composerImpl.O(-651892877)
        // Both alphas are 0.38, so the result is the same whichever way contentAlpha chooses.
        val alpha = contentAlpha(0.38f, 0.38f, composerImpl)
        composerImpl.p(false)
        return alpha
    }

    @JvmStatic
    fun highContentAlpha(composer: k_2): Float {
        val composerImpl = composer as x_2
        composerImpl.O(-1305244065)
        val alpha = contentAlpha(1.0f, 0.87f, composerImpl)
        composerImpl.p(false)
        return alpha
    }

    @JvmStatic
    fun mediumContentAlpha(composer: k_2): Float {
        val composerImpl = composer as x_2
        composerImpl.O(575700177)
        val alpha = contentAlpha(0.74f, 0.6f, composerImpl)
        composerImpl.p(false)
        return alpha
    }
}
