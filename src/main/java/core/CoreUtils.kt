package core

import E.u_2
import H.k_2
import H.x_2
import Q7.f_2
import R7.p_2
import S7.h_2
import S7.i_2
import S7.j_2
import Y.n_2
import android.content.Context
import android.location.Location
import android.os.Looper
import d3.z_2
import app.util.b_2
import io.sentry.b1_2
import io.sentry.vendor.gson.internal.bind.util.a_2
import java.io.Closeable
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.interfaces.ECPublicKey
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import javax.crypto.KeyAgreement
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.C_2
import kotlinx.coroutines.F
import kotlinx.coroutines.c_2
import kotlinx.coroutines.d_2
import kotlinx.coroutines.l_2
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.t_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Base type whose only abstract member is buildClient; all helpers live in the companion and need
 * no instance.
 */
abstract class CoreUtils {

    abstract fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: p2.e_2,
        options: Any?,
        connectionCallbacks: n2.i_2,
        connectionFailedListener: n2.j_2,
    ): p2.h_2

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var location: Location? = null

        /**
         * A value of the type built by createFailure makes this throw. Any other value, including
         * null, returns normally.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is f_2) {
                throw value.c
            }
        }

        @JvmStatic
        fun toSingletonMap(map: Map<*, *>): Map<*, *> {
            // An empty map throws NoSuchElementException here. Only the first entry in iteration
            // order is kept, and the returned map cannot be modified.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun addIntegration(clazz: Class<*>) {
            // Every occurrence of each substring is removed, not just prefixes or suffixes, so
            // "SentryFooIntegration" becomes "Foo".
            val name = clazz.simpleName
                .replace("Sentry", "")
                .replace("Integration", "")
                .replace("Interceptor", "")
                .replace("EventProcessor", "")
            val storage = b1_2.s()
            F2.e_2.Q(name, "integration is required.")
            @Suppress("UNCHECKED_CAST")
            (storage.d as MutableSet<Any?>).add(name)
        }

        // Suspends until every deferred in the list has completed.
        @JvmStatic
        fun awaitAll(deferreds: ArrayList<F>, continuation: S7.e_2): Any? {
            // An empty list returns at once without suspending.
            if (deferreds.isEmpty()) {
                return p_2.c
            }
            // Works on a copy, so later changes to the list do not affect this wait.
            val deferredArray = deferreds.toTypedArray()
            val awaitAllOperation = kotlinx.coroutines.e_2(deferredArray)
            val cancellable = l_2(1, z_2.o(continuation))
            cancellable.k()
            val size = deferredArray.size
            val nodes = Array(size) { index ->
                val job = deferredArray[index] as n0_2
                var state: Int
                do {
                    state = job.I(job.u())
                } while (state != 0 && state != 1)
                val node = c_2(awaitAllOperation, cancellable)
                node.X = job.y(false, true, node)
                node
            }
            val disposer = d_2(nodes)
            for (node in nodes) {
                node.w(disposer)
            }
            if (cancellable.o()) {
                disposer.b()
            } else {
                cancellable.m(disposer)
            }
            return cancellable.j()
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no earlier failure, an exception from close() propagates to the caller.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        // A close() failure is handed to b_2.c together with the earlier cause
                        // instead of being thrown, so it cannot replace the failure already under
                        // way.
                        closeable.close()
                    } catch (closeException: Throwable) {
                        b_2.c(cause, closeException)
                    }
                }
            }
        }

        // Picks the alpha by how the content color's luminance contrasts with the current theme.
        @JvmStatic
        fun contentAlpha(highContrastAlpha: Float, lowContrastAlpha: Float, composer: k_2): Float {
            val composerImpl = composer as x_2
            composerImpl.O(-1499253717)
            val contentColor = (composerImpl.i(u_2.a) as n_2).a
            val isLight = (composerImpl.i(E.p_2.a) as E.n_2).g()
            // A luminance of exactly 0.5 counts as low contrast on both light and dark themes.
            val useLowContrast =
                if (isLight) !(C_2.A(contentColor) > 0.5) else !(C_2.A(contentColor) < 0.5)
            val alpha = if (useLowContrast) lowContrastAlpha else highContrastAlpha
            composerImpl.p(false)
            return alpha
        }

        @JvmStatic
        fun createComponent(name: String, value: String): w3.a_2 {
            val entry = C3.a_2(name, value)
            // The array is empty, so the check loop and addAll do nothing, and C3.a_2 is the only
            // provided interface.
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
        fun createFailure(exception: Throwable): f_2 {
            return f_2(exception)
        }

        @JvmStatic
        @Throws(G4.e_2::class)
        fun deriveSharedSecret(
            publicKey: ECPublicKey,
            privateKey: PrivateKey,
        ): SecretKeySpec {
            val keyAgreement =
                try {
                    KeyAgreement.getInstance("ECDH")
                } catch (e: NoSuchAlgorithmException) {
                    throw G4.e_2("Couldn't get an ECDH key agreement instance: " + e.message, e)
                }

            try {
                keyAgreement.init(privateKey)
                // ECDH between two parties needs one phase, so this phase is also the last.
                keyAgreement.doPhase(publicKey, true)
            } catch (e: InvalidKeyException) {
                throw G4.e_2("Invalid key for ECDH key agreement: " + e.message, e)
            }

            // this must be converted to an AES key
            return SecretKeySpec(keyAgreement.generateSecret(), "AES")
        }

        @JvmStatic
        fun decrementCounter() {
            var value = counter
            // The counter never drops below zero; calls at zero do nothing.
            if (value > 0) {
                value--
                counter = value
            }
        }

        @JvmStatic
        fun getElement(element: h_2, key: i_2): h_2? {
            return if (element.key != key) null else element
        }

        @JvmStatic
        fun getClassName(value: Any?): String? {
            if (value == null) {
                return null
            }
            // canonicalName is null for anonymous and local classes. The simpleName fallback is
            // empty for anonymous classes.
            val canonicalName = value.javaClass.canonicalName
            if (canonicalName != null) {
                return canonicalName
            }
            return value.javaClass.simpleName
        }

        @JvmStatic
        fun currentDateTime(): Date {
            // A Date is a bare instant, so the calendar's zone does not change the result.
            return Calendar.getInstance(a_2.a).time
        }

        @JvmStatic
        fun dateFromMillis(millis: Long): Date {
            val calendar = Calendar.getInstance(a_2.a)
            calendar.timeInMillis = millis
            return calendar.time
        }

        @JvmStatic
        fun parseIsoDate(timestamp: String): Date {
            try {
                return a_2.c(timestamp, ParsePosition(0))
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format $timestamp")
            }
        }

        @JvmStatic
        fun parseMillisDate(timestamp: String): Date {
            try {
                // The input is read as seconds and truncated toward zero past milliseconds. For
                // example, "12.3456" becomes 12345 ms. Non-numeric text throws
                // IllegalArgumentException.
                return dateFromMillis(
                    BigDecimal(timestamp).setScale(3, RoundingMode.DOWN).movePointRight(3).toLong()
                )
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format " + timestamp)
            }
        }

        @JvmStatic
        fun disabledContentAlpha(composer: k_2): Float {
            val composerImpl = composer as x_2
            composerImpl.O(-651892877)
            // Both theme cases use 0.38, so the theme never changes the disabled alpha.
            val alpha = contentAlpha(0.38f, 0.38f, composerImpl)
            composerImpl.p(false)
            return alpha
        }

        @JvmStatic
        fun highContentAlpha(composer: k_2): Float {
            val composerImpl = composer as x_2
            composerImpl.O(-1305244065)
            // Gives 1.0 when contrast is high and 0.87 when it is low.
            val alpha = contentAlpha(1.0f, 0.87f, composerImpl)
            composerImpl.p(false)
            return alpha
        }

        @JvmStatic
        fun mediumContentAlpha(composer: k_2): Float {
            val composerImpl = composer as x_2
            composerImpl.O(575700177)
            // Gives 0.74 when contrast is high and 0.6 when it is low.
            val alpha = contentAlpha(0.74f, 0.6f, composerImpl)
            composerImpl.p(false)
            return alpha
        }

        // Formats the date as ISO 8601 with milliseconds.
        @JvmStatic
        fun formatIsoDate(date: Date): String {
            val timeZone = a_2.a
            val calendar: Calendar = GregorianCalendar(timeZone, Locale.US)
            calendar.time = date
            // The fixed part "yyyy-MM-ddTHH:mm:ss.SSS" is 23 characters. The suffix is "Z" (1) or
            // "+hh:mm" (6). This is only a starting capacity.
            val offsetLength = if (timeZone.rawOffset == 0) 1 else 6
            val builder = StringBuilder(23 + offsetLength)
            a_2.b(builder, calendar.get(Calendar.YEAR), 4)
            builder.append('-')
            // Calendar.MONTH counts from zero, so January is stored as 0.
            a_2.b(builder, calendar.get(Calendar.MONTH) + 1, 2)
            builder.append('-')
            a_2.b(builder, calendar.get(Calendar.DAY_OF_MONTH), 2)
            builder.append('T')
            a_2.b(builder, calendar.get(Calendar.HOUR_OF_DAY), 2)
            builder.append(':')
            a_2.b(builder, calendar.get(Calendar.MINUTE), 2)
            builder.append(':')
            a_2.b(builder, calendar.get(Calendar.SECOND), 2)
            builder.append('.')
            a_2.b(builder, calendar.get(Calendar.MILLISECOND), 3)
            // Uses the offset at this instant, so daylight saving is included even when rawOffset
            // is 0.
            val offset = timeZone.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                val offsetMinutes = offset / 60000
                // Integer division truncates toward zero, so abs is needed. For example, -12600000
                // ms is -210 min, which prints as "-03:30".
                val hours = Math.abs(offsetMinutes / 60)
                val minutes = Math.abs(offsetMinutes % 60)
                builder.append(if (offset >= 0) '+' else '-')
                a_2.b(builder, hours, 2)
                builder.append(':')
                a_2.b(builder, minutes, 2)
            } else {
                builder.append('Z')
            }
            return builder.toString()
        }

        // Capacity for a hash map that holds the given number of entries.
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            // Negative sizes are returned unchanged.
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    // Divides by the default 0.75 load factor so the map does not resize. For
                    // example, 3 gives 5 and 12 gives 17.
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    // At 2^30 or more the division would overflow an Int, so the capacity is
                    // capped.
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun singletonMapOf(pair: Q7.e_2): Map<*, *> {
            return Collections.singletonMap(pair.c, pair.d)
        }

        @JvmStatic
        fun minusKey(element: h_2, key: i_2): j_2 {
            return if (element.key == key) S7.k_2.c else element
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(json: JSONObject, name: String): String? {
            // A JSON null returns null rather than the text "null".
            if (json.has(name) && !json.isNull(name)) {
                return json.getString(name)
            }
            return null
        }

        @JvmStatic
        fun recoverResult(state: Any?): Any? {
            return if (state is t_2) createFailure(state.a) else state
        }

        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Double) returns a Long, so the value is clamped first to keep toInt()
            // from wrapping. For example, 3e9 gives Int.MAX_VALUE.
            return if (value > 2.147483647E9) {
                Int.MAX_VALUE
            } else if (value < -2.147483648E9) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Float) already saturates at the Int bounds. NaN would give 0 there, hence
            // the explicit throw.
            return Math.round(value)
        }
    }
}
