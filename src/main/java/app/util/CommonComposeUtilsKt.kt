/*
 * Collects small JSON, coroutine and Compose helpers under one JVM class name. It reads the first
 * string of a JSONObject array, gets a cancellable continuation for a suspended call, reparses and
 * reserialises a JSONObject through Gson, keeps a composable value in the saveable state registry,
 * and offers a cancellable delay. The functions share no state and can be called in any order.
 */
@file:JvmName("CommonUtilsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:JvmMultifileClass

package app.util

import gson.FieldNamingPolicy
import gson.FieldNamingStrategy
import gson.Gson
import gson.JsonElement
import gson.JsonNull
import gson.JsonParseException
import gson.internal.Excluder
import gson.stream.JsonReader
import gson.stream.MalformedJsonException
import runtime.Composable
import runtime.DisposableEffect
import runtime.NeverEqualPolicy
import runtime.currentCompositeKeyHash
import runtime.mutableStateOf
import runtime.remember
import saveable.LocalSaveableStateRegistry
import saveable.Saver
import saveable.autoSaver
import java.io.StringReader
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay as H_2
import kotlinx.coroutines.internal.DispatchedContinuation as e_2
import kotlinx.coroutines.CancellableContinuationImpl as l_2
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.lifecycle.x0_2
import org.json.JSONObject
import java.io.IOException

/**
 * Returns null only when the key is absent. If the key holds something that is not an array, or
 * holds an empty array, org.json throws a JSONException. The receiver is not read.
 */
fun JsonScope.optFirstString(json: JSONObject, key: String): String? {
    return if (json.has(key)) {
        json.getJSONArray(key).getString(0)
    } else {
        null
    }
}

/**
 * A claimed reusable continuation is reused only when its state resets. Otherwise a new one is
 * built, in mode 2 when uCont is a DispatchedContinuation and in mode 1 when it is not.
 */
fun getOrCreateCancellableContinuation(uCont: Continuation<Any?>): l_2<Any?> {
    if (uCont !is e_2<*>) {
        return l_2(uCont, 1)
    }
    var reusableCancellableContinuation = (uCont as e_2<Any?>).claimReusableCancellableContinuation()
    if (reusableCancellableContinuation == null || !reusableCancellableContinuation.resetStateReusable()) {
        reusableCancellableContinuation = null
    }
    return reusableCancellableContinuation ?: l_2(uCont, 2)
}


/**
 * Serialises the JSONObject to text, reads it back as a Gson tree and writes it out again with a
 * Gson built with an identity naming policy and no registered factories. Malformed input, I/O
 * failures and bad numbers all reach the caller as JsonParseException.
 */
fun reformatJson(jsonString: JSONObject): String {
    val reader = StringReader(jsonString.toString())
    val element: JsonElement
    try {
        val jsonReader = JsonReader(reader)
        element = x0_2.n(jsonReader)
        // Peek value 10 marks the end of the document.
        if (element !is JsonNull && jsonReader.peek() != 10) {
            throw JsonParseException("Did not consume the entire document.")
        }
    } catch (e: MalformedJsonException) {
        throw JsonParseException(e)
    } catch (e: IOException) {
        throw JsonParseException(e)
    } catch (e: NumberFormatException) {
        throw JsonParseException(e)
    }
    val excluder = Excluder.DEFAULT
    val fieldNamingStrategy: FieldNamingStrategy = FieldNamingPolicy.IDENTITY
    val instanceCreators = HashMap<Any, Any>()
    val factories = ArrayList<Any>()
    val hierarchyFactories = ArrayList<Any>()
    // Both factory lists start empty, so allFactories stays empty after the reversals.
    val allFactories = ArrayList<Any>(hierarchyFactories.size + factories.size + 3)
    allFactories.addAll(factories)
    Collections.reverse(allFactories)
    val reversedHierarchyFactories = ArrayList<Any>(hierarchyFactories)
    Collections.reverse(reversedHierarchyFactories)
    allFactories.addAll(reversedHierarchyFactories)
    return Gson(excluder, fieldNamingStrategy, instanceCreators, true, true, 1, allFactories).toJson(element)
}

/**
 * Keys the saved value by the composite key hash, so the same call at the same place in the tree
 * finds its value again once the registry restores. The value is restored or built once for each
 * distinct set of inputs. The saver is held in NeverEqualPolicy state, so each assignment counts
 * as a write and the provider always saves with the newest saver.
 */
@Composable
fun <T : Any> rememberSaveableValue(
    vararg inputs: Any?,
    saver: Saver<T, out Any> = autoSaver(),
    init: () -> T
): T {
    val key = currentCompositeKeyHash.toString()
    val registry = LocalSaveableStateRegistry.current
    val value = remember(*inputs) {
        var restored: T? = null
        if (registry != null) {
            val saved = registry.consumeRestored(key)
            if (saved != null) {
                restored = saver.restore(saved)
            }
        }
        restored ?: init()
    }
    val saverState = remember { mutableStateOf(saver, NeverEqualPolicy) }
    saverState.value = saver
    if (registry != null) {
        // Registration is redone whenever the registry, key or value changes, and onDispose
        // unregisters the old entry first. This call therefore keeps one live provider for its
        // key.
        DisposableEffect(registry, key, value) {
            val entry = registry.registerProvider(key) { saverState.value.save(value) }
            onDispose {
                entry.unregister()
            }
        }
    }
    return value
}

/**
 * A zero or negative time returns at once without suspending. For Long.MAX_VALUE nothing is
 * scheduled, so the coroutine stays suspended until it is cancelled.
 */
suspend fun delayMillis(timeMillis: Long) {
    if (timeMillis <= 0L) {
        return
    }
    return suspendCancellableCoroutine { continuation ->
        if (timeMillis < Long.MAX_VALUE) {
            // Falls back to DefaultDelay when the interceptor is not a Delay.
            val delay = continuation.context[ContinuationInterceptor] as? H_2
            (delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

