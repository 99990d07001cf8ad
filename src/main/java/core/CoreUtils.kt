/*
 * Groups unrelated static helpers on the companion of an abstract class whose subclasses build a
 * Google API client. The helpers cover Result failure boxing, coroutine-context element lookups,
 * awaiting Deferred lists, closing resources, ECDH key derivation, date parsing and ISO 8601
 * formatting, hash-map sizing, JSON lookup and saturating rounding. createFailure, recoverResult
 * and throwOnFailure form one path: failures are boxed as Result.Failure and rethrown when
 * unboxed. The companion fields counter and location are the only state the helpers share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core

import kotlin.Result.Failure as f_2
import kotlin.collections.EmptyList as p_2
import kotlin.coroutines.CoroutineContext.Element as h_2
import kotlin.coroutines.CoroutineContext.Key as i_2
import kotlin.coroutines.CoroutineContext as j_2
import android.content.Context
import android.location.Location
import android.os.Looper
import io.sentry.SentryIntegrationPackageStorage
import io.sentry.vendor.gson.internal.bind.util.a_2
import java.io.Closeable
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.GeneralSecurityException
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
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletedExceptionally as t_2
import kotlinx.coroutines.Deferred as F
import kotlinx.coroutines.awaitAll
import org.json.JSONException
import org.json.JSONObject

abstract class CoreUtils {

    abstract fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: com.google.android.gms.common.internal.ClientSettings,
        options: Any?,
        connectionCallbacks: com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        connectionFailedListener: com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
    ): com.google.android.gms.common.api.Api.Client

    companion object {
        /**
         * Shared count; within this class only decrementCounter changes it.
         */
        @JvmField
        var counter: Int = 0

        @JvmField
        var location: Location? = null

        /**
         * A Result.Failure rethrows the exception it holds, while any other value, including a
         * successful payload, returns normally.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is f_2) {
                throw value.exception
            }
        }

        @JvmStatic
        fun toSingletonMap(map: Map<*, *>): Map<*, *> {
            // Only the first entry in iteration order is kept, so {a=1, b=2} gives {a=1}; an empty
            // map makes next() throw NoSuchElementException.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun addIntegration(clazz: Class<*>) {
            // Every occurrence of the four words is removed anywhere in the name, so a class named
            // SentryFooIntegration is registered as Foo.
            val name = clazz.simpleName
                .replace("Sentry", "")
                .replace("Integration", "")
                .replace("Interceptor", "")
                .replace("EventProcessor", "")
            val storage = SentryIntegrationPackageStorage.getInstance()
            java.util.Objects.requireNonNull(name, "integration is required.")
            storage.addIntegration(name)
        }

        // Suspends until every deferred in the list has completed.
        @JvmStatic
        fun awaitAll(deferreds: ArrayList<F<*>>, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
            // An empty list returns the empty list at once, without suspending or touching the
            // continuation.
            if (deferreds.isEmpty()) {
                return p_2
            }
            val deferredArray = deferreds.toTypedArray()
            // The block starts directly on the caller's continuation without dispatching; the
            // result is either the awaited values in input order, or the suspension marker while
            // some deferred is pending, after which the continuation is resumed.
            return (suspend { deferredArray.asList().awaitAll() }).startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no earlier failure, an exception from close() propagates to the caller; a
                // null closeable does nothing.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        // A close() failure is added to the earlier cause as suppressed instead
                        // of being thrown, so it cannot replace the failure already under way.
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Produces the boxed value that throwOnFailure rethrows.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return f_2(exception)
        }

        /**
         * A missing ECDH provider or an unusable key is rethrown as GeneralSecurityException with
         * the original as cause; the raw shared secret becomes the AES key bytes, so a 32-byte
         * secret gives a 256-bit key.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun deriveSharedSecret(
            publicKey: ECPublicKey,
            privateKey: PrivateKey,
        ): SecretKeySpec {
            val keyAgreement =
                try {
                    KeyAgreement.getInstance("ECDH")
                } catch (e: NoSuchAlgorithmException) {
                    throw GeneralSecurityException("Couldn't get an ECDH key agreement instance: " + e.message, e)
                }

            try {
                keyAgreement.init(privateKey)
                // Passing true marks the last phase, which generateSecret requires.
                keyAgreement.doPhase(publicKey, true)
            } catch (e: InvalidKeyException) {
                throw GeneralSecurityException("Invalid key for ECDH key agreement: " + e.message, e)
            }

            // this must be converted to an AES key
            return SecretKeySpec(keyAgreement.generateSecret(), "AES")
        }

        @JvmStatic
        fun decrementCounter() {
            var value = counter
            // 2 becomes 1, while 0 or a negative value is left as is, so repeated calls stop at
            // zero.
            if (value > 0) {
                value--
                counter = value
            }
        }

        @JvmStatic
        fun getElement(element: h_2, key: i_2<*>): h_2? {
            // Lookup on a context made of a single element: it answers for its own key and gives
            // null for any other.
            return if (element.key != key) null else element
        }

        @JvmStatic
        fun getClassName(value: Any?): String? {
            if (value == null) {
                return null
            }
            val canonicalName = value.javaClass.canonicalName
            // Local and anonymous classes have no canonical name, so their simple name is used
            // instead.
            if (canonicalName != null) {
                return canonicalName
            }
            return value.javaClass.simpleName
        }

        @JvmStatic
        fun currentDateTime(): Date {
            // A Date carries only the instant, so the zone given to the calendar does not change
            // the returned value.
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
                // Parsing starts at offset zero; a ParseException becomes an
                // IllegalArgumentException naming the rejected text.
                return a_2.c(timestamp, ParsePosition(0))
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format $timestamp")
            }
        }

        @JvmStatic
        fun parseMillisDate(timestamp: String): Date {
            try {
                // Reads seconds with an optional fraction, truncating to three decimals:
                // 1234.56789 becomes 1234.567 and then 1234567 milliseconds.
                return dateFromMillis(
                    BigDecimal(timestamp).setScale(3, RoundingMode.DOWN).movePointRight(3).toLong()
                )
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format " + timestamp)
            }
        }

        // Formats the date as ISO 8601 with milliseconds.
        @JvmStatic
        fun formatIsoDate(date: Date): String {
            val timeZone = a_2.a
            val calendar: Calendar = GregorianCalendar(timeZone, Locale.US)
            calendar.time = date
            // 23 characters fit yyyy-MM-ddTHH:mm:ss.SSS, plus 1 for Z or 6 for +hh:mm; only this
            // size hint uses rawOffset, while the suffix uses the offset at this instant,
            // including daylight saving.
            val offsetLength = if (timeZone.rawOffset == 0) 1 else 6
            val builder = StringBuilder(23 + offsetLength)
            a_2.b(builder, calendar.get(Calendar.YEAR), 4)
            builder.append('-')
            // Calendar months are zero-based, so January (0) is written as 01.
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
            val offset = timeZone.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                // An offset of -19800000 ms gives -330 minutes, hence hours 5 and minutes 30 after
                // abs, with the sign written separately as -05:30.
                val offsetMinutes = offset / 60000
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
            // Sizes for the 0.75 load factor: 0, 1 and 2 give 1, 2 and 3; 10 gives (int)(13.33 +
            // 1) = 14; from 2^30 up the result is Int.MAX_VALUE, and negative sizes are returned
            // unchanged.
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun singletonMapOf(pair: Pair<*, *>): Map<*, *> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun minusKey(element: h_2, key: i_2<*>): j_2 {
            // Removing the element's own key leaves EmptyCoroutineContext; any other key leaves
            // the element unchanged, the counterpart of getElement.
            return if (element.key == key) kotlin.coroutines.EmptyCoroutineContext else element
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(json: JSONObject, name: String): String? {
            // A missing key and an explicit JSON null both give null.
            if (json.has(name) && !json.isNull(name)) {
                return json.getString(name)
            }
            return null
        }

        @JvmStatic
        fun recoverResult(state: Any?): Any? {
            // A CompletedExceptionally state becomes Result.Failure carrying its cause; any other
            // state passes through as the value.
            return if (state is t_2) createFailure(state.cause) else state
        }

        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values past the Int range saturate instead of wrapping, so 3.0E9 gives
            // Int.MAX_VALUE; in range, Math.round rounds halves upward, so 2.5 gives 3 and -2.5
            // gives -2.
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
            // Math.round on a float already saturates at the Int bounds, so only NaN needs the
            // explicit check.
            return Math.round(value)
        }
    }
}
