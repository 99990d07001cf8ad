/*
 * Uses the same lambda-style toString as ArityLambda, but arity is fixed at 2 instead of passed
 * in. When a completion is set, the superclass string is used.
 */
package app.coroutine.lambda

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class ArityLambdaBase(completion: Continuation<Any?>?) : RestrictedContinuation(completion), FunctionBase<Any?> {
    override val arity: Int
        get() = 2

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
