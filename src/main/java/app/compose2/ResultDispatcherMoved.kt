/*
 * Dispatches one object's work by its variant number: invoke takes three untyped arguments, sends
 * variants 1, 2, 5 and 6 to composeModifier and 3 and 4 to applySlots, handles 0 and 7 itself, and
 * returns Unit for any other variant. value and secondary carry each variant's inputs and are cast
 * only where they are used, so a variant given the wrong objects fails with a ClassCastException
 * at that point. composeModifier repeats one pattern: read a slot with x(), and build and pass a
 * new object to X only when that read equals EMPTY_KEY or an e(...) check on an input returned
 * true.
 */
package app.compose2

import H.*
import C.j0_2
import H.G0_2
import H.H0_2
import H.d0_2
import androidx.compose.ui.platform.n0_2
import app.compose2.v_2
import app.compose2.w_2
import app.ui4.O_2
import android.text.Spannable
import androidx.compose.ui.platform.Q_2
import app.flow.e0_2

/**
 * ResultDispatcher's Compose roles (variants 0 to 7), moved here verbatim: they run on copied
 * Compose runtime/foundation internals (slot writer anchors, indication, clickable, bring-into-view,
 * overscroll, visibility transitions, span typefaces) that the served Compose jars do not expose.
 * Out of the build (build-excluded.txt); the API-callback roles stay in ResultDispatcher.
 */
class ResultDispatcherMoved(val value: Any?, val variant: Int, val secondary: Any?) {
    /**
     * In every branch, each O call is matched by exactly one p(false) before the return. Keep that
     * balance when adding or removing steps.
     */
    fun composeModifier(modifier: T.l_2, composer: H.k_2): T.l_2 {
        // Each read from x() is compared to this value by identity. A match sends the branch down
        // its build path.
        val EMPTY_KEY = H.j_2.c
        when (variant) {
            2 -> {
                val composable = composer as H.x_2
                composable.O(-219206304)
                composable.O(-723524056)
                composable.O(-3687241)
                var rememberedValue = composable.x()
                if (rememberedValue === EMPTY_KEY) {
                    val scopeHolder = H.H_2(H.z_2.v(composable))
                    composable.X(scopeHolder)
                    rememberedValue = scopeHolder
                }
                composable.p(false)
                val onRegisteredRect = (rememberedValue as H.H_2).a
                composable.p(false)
                composable.O(-3687241)
                var stateValue = composable.x()
                if (stateValue === EMPTY_KEY) {
                    // Built only on the first pass. Later passes reuse the stored object, which is
                    // then read as a g0_2.
                    stateValue = M0_2.a(null, Q0_2.a)
                    composable.X(stateValue)
                }
                composable.p(false)
                val boolState = stateValue as g0_2
                val currentCallback = M0_2.c(value as Function1<*, *>, composable)
                val mutableInteractionSource = secondary as y.j_2
                H.z_2.b(mutableInteractionSource, w.l_2(boolState, mutableInteractionSource, 3), composable)
                val result = g0.t_2.a(T.j_2.c, mutableInteractionSource, j0_2(onRegisteredRect, boolState, mutableInteractionSource, currentCallback, null))
                composable.p(false)
                return result
            }
            1 -> {
                val composable = composer as H.x_2
                composable.O(-1051155218)
                val resource = value as app.ui4.E_2?
                val result = (resource ?: O_2.a).a(secondary as y.i_2, composable)
                composable.O(-3686930)
                // The result from the resource (or from O_2.a when value is null) goes through e.
                // If that result changes, a new I_2 is built even though the slot already holds
                // one.
                val isMissingEffect = composable.e(result)
                var rememberedValue = composable.x()
                if (isMissingEffect || rememberedValue === EMPTY_KEY) {
                    rememberedValue = app.ui4.I_2(result)
                    composable.X(rememberedValue)
                }
                composable.p(false)
                val indicationNodeHolder = rememberedValue as app.ui4.I_2
                composable.p(false)
                return indicationNodeHolder
            }
            5 -> {
                val composable = composer as H.x_2
                composable.O(100476458)
                composable.O(-723524056)
                composable.O(-3687241)
                var rememberedValue = composable.x()
                if (rememberedValue === EMPTY_KEY) {
                    val scopeHolder = H.H_2(H.z_2.v(composable))
                    composable.X(scopeHolder)
                    rememberedValue = scopeHolder
                }
                composable.p(false)
                val onRegisteredRect = (rememberedValue as H.H_2).a
                composable.p(false)
                // A null value makes this branch build its own f0.h_2 in an extra slot. A non-null
                // value skips that slot and passes 100476571 to O instead, so the slots read
                // differ between the two cases.
                var timeProvider = value as f0.h_2?
                if (timeProvider == null) {
                    composable.O(100476585)
                    composable.O(-3687241)
                    var holder = composable.x()
                    if (holder === EMPTY_KEY) {
                        holder = f0.h_2()
                        composable.X(holder)
                    }
                    composable.p(false)
                    timeProvider = holder as f0.h_2
                } else {
                    composable.O(100476571)
                }
                composable.p(false)
                val animatedScope = secondary as f0.a_2
                composable.O(-3686095)
                // The non-short-circuit or runs e on all three inputs. For example, if only
                // timeProvider changed, invalid is true and f0.i_2 is rebuilt from all three
                // current values.
                val invalid = composable.e(animatedScope) or
                    composable.e(timeProvider) or
                    composable.e(onRegisteredRect)
                var managerValue = composable.x()
                if (invalid || managerValue === EMPTY_KEY) {
                    managerValue = f0.i_2(timeProvider, animatedScope, onRegisteredRect)
                    composable.X(managerValue)
                }
                composable.p(false)
                val manager = managerValue as f0.i_2
                composable.p(false)
                return manager
            }
            else -> {
                // Reached by every variant not listed above. Coming from invoke, that is only
                // variant 6.
                val composable = composer as H.x_2
                composable.O(674421944)
                val density = composable.i(Q_2.e) as y0.b_2
                val resources = composable.i(Q_2.m) as n0_2
                composable.O(-3686930)
                val isMissingEffect = composable.e(density)
                var rememberedValue = composable.x()
                if (isMissingEffect || rememberedValue === EMPTY_KEY) {
                    rememberedValue = g0.p_2(resources, density)
                    composable.X(rememberedValue)
                }
                composable.p(false)
                // value must be an array of extra keys, and secondary must be a two-argument
                // block.
                val keys = value as Array<Any?>
                val block = secondary as (Any?, Any?) -> Any?
                val animator = rememberedValue as g0.p_2
                // The animator comes first in allKeys, so a rebuilt animator alone makes the keys
                // dirty. For example, keys [k1] give allKeys [animator, k1], and the fold runs e
                // on both.
                val allKeys = arrayOf<Any?>(animator, *keys)
                val control = g0.s_2(block, animator, null)
                composable.O(1036445312)
                val previous = composable.b.f()
                val keysCopy = Arrays.copyOf(allKeys, allKeys.size)
                composable.O(-3685570)
                // Every key is compared, so no short-circuiting here.
                val dirty = keysCopy.fold(false) { changed, item -> changed or composable.e(item) }
                val updated = composable.x()
                if (dirty || updated === EMPTY_KEY) {
                    // A new d0_2 is passed to X only when a key changed or the slot was empty. It
                    // pairs the composable.b.f() result read earlier with the new control.
                    composable.X(d0_2(previous, control))
                }
                composable.p(false)
                composable.p(false)
                composable.p(false)
                return animator
            }
        }
    }

    /**
     * Variant 3 only calls value with secondary's f. Every other variant reads value as a G0_2
     * anchor and secondary as an H.d_2.
     */
    fun applySlots(applier: H.e_2, slots: H0_2, rememberManager: H.D_2) {
        when (variant) {
            3 -> (value as (Any?) -> Any?)((secondary as H.x_2).f)
            else -> {
                // slots.m is post-incremented, so this block runs only when m was 0 before the
                // call. It then passes m() - f - g to p.d; for example, m() 10, f 4 and g 2 give
                // 4.
                if (slots.m++ == 0) {
                    val groupIndex = slots.m() - slots.f - slots.g
                    slots.p.d(groupIndex)
                }
                val anchor = value as G0_2
                slots.r(anchor, (secondary as H.d_2).a(anchor))
                slots.j()
            }
        }
    }

    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Returns value's a.a?.b when visible.a(PreEnter, Visible) is true, and
                // secondary's when visible.a(Visible, PostExit) is true. When neither holds, or
                // the chosen field is null, it returns v.z_2.k(null, 7).
                val visible = p1 as e0_2
                val composer = p2 as H.x_2
                composer.O(-9524727)
                val result = when {
                    visible.a(p_2.PreEnter, p_2.Visible) -> (value as v_2).a.a?.b ?: v.z_2.k(null, 7)
                    visible.a(p_2.Visible, p_2.PostExit) -> (secondary as w_2).a.a?.b ?: v.z_2.k(null, 7)
                    else -> v.z_2.k(null, 7)
                }
                composer.p(false)
                return result
            }
            3, 4 -> {
                applySlots(p1 as H.e_2, p2 as H0_2, p3 as H.D_2)
                return Unit
            }
            7 -> {
                // A missing weight, style or synthesis falls back to r0.f_2.x, 0 or 1 before the
                // typeface is built. value must be the Spannable that the span is set on, from
                // start to end.
                val style = p1 as n0.r_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = value as Spannable
                val weight = style.c ?: r0.f_2.x
                val fontStyle = style.d?.a ?: 0
                val synthesis = style.e?.a ?: 1
                val typeface = u0.f_2.a(style.f, weight, fontStyle, synthesis)
                spannable.setSpan(q0.b_2(typeface), start, end, 33)
                return Unit
            }
            1, 2, 5, 6 -> return composeModifier(p1 as T.l_2, p2 as H.k_2)
        }
        return Unit
    }
}
