/*
 * Acts either as a composed-modifier factory or as an error callback, depending on kind, with
 * block as the function each case passes on or calls. invoke picks the path by kind alone and
 * casts its arguments to match. Kinds 0 to 2 expect a modifier and a composer; other kinds expect
 * a message, a numeric code and an optional JSONObject. In composed, each branch opens with
 * composer.O calls and closes with the same number of composer.p(false) calls.
 */
package app.compose.modifier

import H.*
import H.x_2
import app.compose.element.ModifierElement
import app.compose.remember.RememberWrapper
import app.compose.ui.ComposeModifier
import app.frame.ComposerInterface
import app.frame.MutableBooleanState
import app.frame.SnapshotPolicy
import app.frame.StateFactory
import app.model.ApiResponse
import app.model.ShippingOption
import app.ui4.CaseDispatchFunction
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

public class ComposedModifierFunction(
    private val kind: Int,
    private val block: (Any?) -> Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    fun composed(
        p1: ComposeModifier,
        composer: ComposerInterface
    ): ComposeModifier {
        // composer.x() is compared with this sentinel. Only when x() returns the sentinel does a
        // branch build a new object and pass it to composer.X; otherwise the returned object is
        // reused.
        val sentinel = H.j_2.c
        val block = block
        return when (kind) {
            0 -> {
                composer as x_2
                composer.O(514408810)
                composer.O(-3687241)
                var cached = composer.x()
                if (cached === sentinel) {
                    // A new Attachment gets InitialState.instance as its kind before it is passed
                    // to composer.X.
                    val attachment = Attachment()
                    attachment.kind = InitialState.instance
                    cached = attachment
                    composer.X(cached)
                }
                composer.p(false)
                val obj = cached as Attachment
                // Chains a ComposeElement that carries the Attachment and block onto the incoming
                // modifier.
                val result = p1.then(ComposeElement(obj, block))
                composer.p(false)
                result
            }
            1 -> {
                composer as x_2
                composer.O(-610209312)
                composer.O(-3687241)
                var cached = composer.x()
                if (cached === sentinel) {
                    // The object StateFactory.create returns here is later cast to
                    // MutableBooleanState, so it must be of that type.
                    cached = StateFactory.create(null, SnapshotPolicy.instance)
                    composer.X(cached)
                }
                composer.p(false)
                val state = cached as MutableBooleanState
                // Kind 1 ignores p1. It wraps the state and block with case number 15 and returns
                // them inside a RememberWrapper.
                val indication = CaseDispatchFunction(state, 15, block)
                val rememberWrapper = RememberWrapper(indication)
                composer.p(false)
                rememberWrapper
            }
            else -> {
                composer as x_2
                composer.O(852055484)
                // Kind 2 also ignores p1 and returns a ModifierElement built around block alone.
                val result = ModifierElement(block)
                composer.p(false)
                result
            }
        }
    }

    /**
     * Kind 3 and every kind other than 4 behave the same way. When json has an extra object
     * holding a reason, block receives that reason. Otherwise block receives message: for example,
     * json {} throws JSONException at getJSONObject, and message is passed instead.
     */
    fun handleError(code: Int, message: String, json: JSONObject?) {
        when (kind) {
            3 -> {
                val callback = block
                if (json != null) {
                    try {
                        val reason = json.getJSONObject("extra").getString("reason")
                        callback.invoke(reason)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        callback.invoke(message)
                    }
                } else {
                    callback.invoke(message)
                }
            }
            4 -> {
                val callback = block
                // Kind 4 ignores json. It wraps code and message in an ApiResponse, keys it by a
                // fresh ShippingOption, and passes the one-entry map to block.
                val errors = HashMap<ShippingOption, ApiResponse>()
                val apiResponse = ApiResponse()
                apiResponse.message = message
                apiResponse.code = code
                errors[ShippingOption()] = apiResponse
                callback.invoke(errors)
            }
            else -> {
                val callback = block
                if (json != null) {
                    try {
                        val reason = json.getJSONObject("extra").getString("reason")
                        callback.invoke(reason)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        callback.invoke(message)
                    }
                } else {
                    callback.invoke(message)
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0, 1, 2 -> composed(p1 as ComposeModifier, p2 as ComposerInterface)
            else -> {
                val message = p1 as String
                // p2 may be any Number and is truncated by toInt, so 404L becomes 404. This path
                // returns Unit.
                handleError((p2 as Number).toInt(), message, p3 as JSONObject?)
                Unit
            }
        }
    }
}
