/*
 * Builds a map from an array of values for kind 1, or runs one of five bodies for kinds 2 to 6
 * through MultiLambdaMoved.invoke, which takes a composer and a changed mask and returns nothing.
 * In kind 1, every O call on the composer is closed by a p(false) call on each branch, so the
 * opening and closing calls stay paired. Kinds 2 to 6 first check whether they may skip, and only
 * then run their body with target and payload.
 */
package api.response

import H.*
import H.N0_2
import kotlin.jvm.internal.Ref
import app.ui.compose.ContentLambda

/**
 * Roles of [MultiLambda] moved out of the build (this file stays on build-excluded.txt): kinds 1 to 6
 * are composable bodies as the Compose compiler emitted them, calling the composer's internals
 * (groups, node creation, composition-local maps) under obfuscated names. The real Compose runtime
 * does not expose these, and nothing in the app builds these kinds.
 */
internal fun MultiLambda.invokeMoved(first: Any?, second: Any?): Any? {
        val unit = Unit
        // Any kind outside 1 to 6 does nothing and returns Unit.
        when (kind) {
            1 -> {
                val composer = first as H.k_2
                (second as Number).toInt()
                val composerImpl = composer as H.x_2
                composerImpl.O(2083456794)
                val values = target as Array<H.p0_2>
                val parentScope = payload as J.e_2
                composerImpl.O(680852469)
                val emptyMap = L.c_2.q
                // The builder starts from emptyMap, not from parentScope, so the result holds only
                // entries written from the values array.
                val builder = L.e_2(emptyMap)
                for (value in values) {
                    val canOverride = value.c
                    val local = value.a
                    // Values that may not override keep the parent's entry.
                    if (!canOverride) {
                        // A value that may not override is dropped only when parentScope already
                        // has its key; if the key is absent, it is written like any other value.
                        if ((parentScope as L.c_2).containsKey(local)) {
                            composerImpl.O(1447932088)
                            composerImpl.p(false)
                            continue
                        }
                    }
                    composerImpl.O(1447931884)
                    // The key is value.a, and the stored value is what local.a returns for value.b
                    // and the composer; a later value with the same key replaces an earlier one.
                    builder.put(local, local.a(value.b, composerImpl))
                    composerImpl.p(false)
                }
                val result = builder.a()
                // These two p(false) calls close the two O calls made before the loop.
                composerImpl.p(false)
                composerImpl.p(false)
                return result
            }
            2, 3, 4, 5, 6 -> {
                // Kinds 2 to 6 hand the composer and changed mask to invoke and return Unit.
                invoke(first as H.k_2, (second as Number).toInt())
                return unit
            }
        }
        return unit
}

internal class MultiLambdaMoved(val target: Any?, val kind: Int, val payload: Any?) {
    fun invoke(composer: H.k_2, changed: Int) {
        val zero = 0
        when (kind) {
            2 -> {
                // Skip when nothing changed and the composer allows skipping.
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    // Returns early after J() only when w() is true; otherwise the body runs as if
                    // something had changed.
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                val content = target as (Any?, Any?, H.k_2, Int) -> Any?
                val layout = payload as c0.Y_2
                content.invoke(layout.e.g, layout.e.h, composer, zero)
            }
            3 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                kotlinx.coroutines.C_2.h(target as c0.V_2, payload as Map<*, *>, composer, 64, 0)
            }
            4 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                F2.e_2.E(target as String, payload as String, composer)
            }
            5 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                E.d0_2.a(x0.b_2.a, E.K_2(target as H.g0_2, 7, payload as Array<Any?>), null, null, null, null, 0L, 0L, null,
                    composer, 0, 508)
            }
            else -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as H.x_2
                    if (composerImpl.w()) {
                        composerImpl.J()
                        return
                    }
                }
                val semanticsModifier = u3.a_2.N(T.j_2.c, false, z0.f_2.c)
                val host = target as z0.l_2
                val sizeCallback = z0.c_2(host, 1)
                val modifier = C8.t_2.g(semanticsModifier.p(app.compose.H_2(sizeCallback)),
                    if (host.N1.value as Boolean) 1.0f else 0.0f)
                val content = e0.d_2.v(composer, -819900793, ContentLambda(12, payload as N0_2))
                val composerImpl = composer as H.x_2
                composerImpl.O(1560114586)
                val measurePolicy = z0.h_2.a
                composerImpl.O(1376089335)
                val density = composerImpl.i(androidx.compose.ui.platform.Q_2.e) as y0.b_2
                val layoutDirection = composerImpl.i(androidx.compose.ui.platform.Q_2.i) as y0.i_2
                val factory = j0.b_2.b
                val materialized = u3.a_2.M(modifier)
                // Before the node is opened, z() is called whenever composerImpl.a is not an
                // H.e_2.
                if (composerImpl.a !is H.e_2) {
                    H.z_2.z()
                }
                composerImpl.Q()
                if (composerImpl.I) {
                    composerImpl.j(factory)
                } else {
                    composerImpl.Z()
                }
                composerImpl.w = false
                // The measure policy, density and layout direction are set after w is cleared and
                // before o() ends the update.
                H.z_2.F(composer, measurePolicy, j0.b_2.e)
                H.z_2.F(composer, density, j0.b_2.d)
                H.z_2.F(composer, layoutDirection, j0.b_2.f)
                composerImpl.o()
                materialized.invoke(H.E0_2(composer), composer, zero)
                composerImpl.O(2058660585)
                // The content runs inside the node, after the modifier has been applied, and
                // n6.c_2.u then closes the groups.
                content.invoke(composer, 6)
                n6.c_2.u(composerImpl, false, true, false, false)
            }
        }
    }
}
