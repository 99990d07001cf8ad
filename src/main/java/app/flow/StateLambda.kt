package app.flow

import com.google.android.material.textfield.TextInputEditText
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * One-argument success callback, selected by kind.
 * 4 and 5 gather one reply per request: the reply is stored in the shared results map under this
 * request's target (an equipment, a date), and once the map holds one entry per expected target the
 * callback gets the map. 5 (a date's ride search) stores the reply as its propositions, search
 * request, standard proposition and message.
 * 7 takes a date picked in the date picker (UTC milliseconds): the field shows it in the device's
 * date format and the shared reference keeps it as yyyy-MM-dd, the form the server reads.
 */
class StateLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> {
                val utc = TimeZone.getTimeZone("UTC")
                val date = Date(p1 as Long)
                val dbFormat = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = utc }
                val shownFormat = DateFormat.getDateInstance(DateFormat.MEDIUM).apply { timeZone = utc }
                (first as Ref.ObjectRef<String>).element = dbFormat.format(date)
                (fourth as TextInputEditText).setText(shownFormat.format(date))
            }
            5 -> {
                // A date's ride search reply, read as the one-date search reads it: kept as
                // (propositions, search request, standard proposition, message).
                app.booking.CustomerResponseHandler({ info: Any?, node: Any?, proposed: Any?, message: Any? ->
                    StateLambda(first, second, third, fourth, 4).invoke(arrayListOf(proposed, info, node, message))
                }, 1).invoke(p1)
            }
            else -> {
                val results = first as HashMap<Any?, Any?>
                results[second] = p1
                if (results.size >= (third as List<*>).size) {
                    (fourth as (Any?) -> Any?).invoke(results)
                }
            }
        }
        return Unit
    }
}
