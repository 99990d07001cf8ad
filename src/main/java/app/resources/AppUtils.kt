/*
 * Gathers UI helpers and a few small strategy implementations in one class. The companion object
 * holds static helpers for toasts, links, price and color formatting, keyboard hiding, text
 * highlighting, dialogs and Sentry-aware class loading; none of them use instance state. Each
 * instance instead carries `kind`, which construct(), queryFrom(), padCount() and addPadding()
 * read on every call to pick between two behaviours. One object can therefore serve as a Gson map
 * factory, a threetenbp temporal query, a block padding scheme or a no-op Sentry client report
 * recorder. The last three instance methods delete and rename files, and u() calls i() so that a
 * rename first clears its target.
 */
package app.resources

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.functions.ActionCallback
import androidx.core.graphics.drawable.DrawableCompat as DrawableWrapping
import app.crypto.PaddingScheme
import com.google.gson.internal.LinkedTreeMap as EntryMap
import com.google.gson.internal.ObjectConstructor as ObjectFactory
import app.dialogs.DialogClickAction
import app.compose2.DispatchThunk
import drawable.DrawableTint
import app.ext.makeVisibleMainThread
import compat.ColorResolver
import androidx.appcompat.content.res.AppCompatResources as DrawableResolver
import androidx.constraintlayout.widget.ConstraintSet as LayoutConstraints
import app.ui3.DialogClickListener
import java.lang.Math as NumberHelper
import app.runtime.BaseDialog
import app.runtime.CacheConfig
import app.runtime.DialogParams
import app.screen.BaseActivity
import app.ui4.CallbackStep
import org.threeten.bp.LocalDate as CalendarDate
import org.threeten.bp.DateTimeException as TimeException
import org.threeten.bp.DayOfWeek as Weekday
import org.threeten.bp.temporal.TemporalAccessor as TimeAccessor
import org.threeten.bp.temporal.ChronoField as TimeField
import org.threeten.bp.temporal.TemporalQuery as TimeQuery
import com.airbnb.lottie.LottieAnimationView
import com.stripe.android.stripe3ds2.views.a_2
import io.ralbetia.padamvx.R
import io.sentry.ILogger
import io.sentry.SentryEnvelope as R0_2
import io.sentry.SentryEnvelopeItem as W0_2
import io.sentry.SentryLevel as d1_2
import io.sentry.SentryOptions as o1_2
import io.sentry.clientreport.DiscardReason
import io.sentry.DataCategory
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

// `kind` selects which variant's behaviour the shared methods use.
class AppUtils(@JvmField var kind: Int) : ObjectFactory<Any?>, io.sentry.clientreport.IClientReportRecorder, PaddingScheme, TimeQuery<Any?> {

    // Kinds without a dedicated variant fall back to 0.
    constructor(kind: Int, extra: Int) : this(if (kind == 1 || kind == 2 || kind in 6..14) kind else 0)

    /**
     * With kind 16, construct() returns a ConcurrentSkipListMap, queryFrom() uses LocalDate.from, and
     * padding is zero-byte padding.
     */
    constructor() : this(16)

    companion object {
        @JvmField
        var instance: AppUtils? = null

        // Builds a long toast from R.layout.custom_toast that spans the bottom of the screen on a
        // colorPrimary background; when message is null the text view stays INVISIBLE, so it still
        // takes its layout space.
        @JvmStatic
        fun showCustomToast(context: BaseActivity, message: String?) {
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(R.layout.custom_toast, null)

            val text = layout.findViewById<View>(R.id.toast_text) as TextView
            text.visibility = View.INVISIBLE // Default hidden

            if (message != null) {
                text.visibility = View.VISIBLE
                text.text = message
            }

            val toast = Toast(context.applicationContext)
            layout.setBackgroundColor(
                ColorResolver.getColor(
                    context.applicationContext,
                    R.color.colorPrimary
                )
            )

            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL or Gravity.START, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            toast.view = layout
            toast.show()
        }
        // `i` is passed straight through as the Toast duration, so it is expected to be
        // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        @JvmStatic
        fun showToastWithDuration(i: Int, context: Context, message: String) {
            Toast.makeText(context, message, i).show()
        }
        // A valid URL is opened by whatever activity handles ACTION_VIEW, and an invalid one gets
        // a short toast.
        @JvmStatic
        fun openLink(context: Context, link: String) {
            if (URLUtil.isValidUrl(link)) {
                val upgrade_option = Intent(Intent.ACTION_VIEW)
                upgrade_option.data = Uri.parse(link)
                // resolveActivity returns null when no installed app handles the intent, in which
                // case startActivity would throw ActivityNotFoundException, so nothing happens
                // instead.
                if (upgrade_option.resolveActivity(context.packageManager) != null) {
                    context.startActivity(upgrade_option)
                }
            } else {
                showShortToast(context, "L'url n'est pas valide !")
            }
        }
        // Builds a one-entry object whose key is `value` and whose value is `text`; for example
        // jsonWith(5, "count") gives {"count":5}. A JSONException from put is printed and the
        // object is returned as it stands.
        @JvmStatic
        fun jsonWith(text: Int?, value: String?): JSONObject {
            val result = JSONObject()
            try {
                result.put(value, text)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return result
        }



        // The price is parsed as a Float first, so a non-numeric string throws
        // NumberFormatException.
        @JvmStatic
        fun formatPrice(price: String, currency: String?): String {
            val value = java.lang.Float.valueOf(price)!!

            return if (currency != null) {
               // Currency.getInstance throws IllegalArgumentException for a code that is not a
               // known ISO 4217 currency; the symbol and layout then follow the default locale.
               val currencyInstance = Currency.getInstance(currency)
               val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
                    formatter.currency = currencyInstance
                   formatter.format(value)
            } else {
                // Math.round(Float) gives an Int, so equality means there is no fractional part.
                // Example: "12.0" gives "12", while "12.5" gives "12.50" with the default locale's
                // decimal separator.
                if (value == NumberHelper.round(value).toFloat())
                    "" + value.toInt()
                else
                    String.format("%.2f", *arrayOf<Any?>(value))
            }
        }
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token comes from the focused view, so nothing happens when no view in the
            // activity has focus.
            var view = activity.currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        // Only the first occurrence of each pattern is made bold and holo_red_light, and patterns
        // that are not found are skipped. Example: highlightText(ctx, "a b a", "a") styles only
        // the range 0 to 1.
        @JvmStatic
        fun highlightText(context: Context, textToChange: String, vararg underlyingPatterns: String): SpannableString {
            val spannableString = SpannableString(textToChange)

            for (underlyingPattern in underlyingPatterns) {
                val startIndex = textToChange.indexOf(underlyingPattern)
                if (startIndex != -1) {
                    val endIndex = startIndex + underlyingPattern.length

                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at
                    // either edge of the span.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ColorResolver.getColor(
                                context,
                                android.R.color.holo_red_light
                            )
                        ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableString
        }

        @JvmStatic
        fun showShortToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        // Shows a non-cancelable dialog with an endlessly looping Lottie animation and returns it.
        // The caller has to dismiss it, because back presses cannot.
        @JvmStatic
        fun showLoadingDialog(
            context: Context
        ): BaseDialog {
           val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_loading_search, null)
            val animationView =
                view
                    .findViewById<View>(R.id.animation_view_search) as LottieAnimationView
            // With a String argument, Lottie loads this file from the app's assets by name.
            animationView.setAnimation("loading_search.json")
            animationView.playAnimation()

            animationView.setPadding(0, 0, 0, 0)
            animationView.setRepeatCount(ValueAnimator.INFINITE)
            val oBuilder = CacheConfig(context)
            val params = oBuilder.params as DialogParams
            params.view = view
            params.viewLayoutId = 0
            params.cancelable = false
            val dialog: BaseDialog = oBuilder.show()

            // This is applied after show(). The width is 400 pixels, and -2 is WRAP_CONTENT for
            // the height.
            dialog.window?.setLayout(400, -2)

            return dialog
        }
        // Shows a two-button alert. Going by the calls, `cancelable` is the message text and
        // `message` is the title; `content` and `onCancel` go to the positive button, and `dialog`
        // and `c` go to the negative button.
        @JvmStatic
        fun showAlertDialog(
            context: Context,
            cancelable: String,
            message: String? = null,
            content: String?,
            dialog: String?,

            onCancel: ActionCallback? = null,
            c: DispatchThunk? = null
        ) {
            val internalDialog = CacheConfig(context)
            internalDialog.setTitle(message)
            internalDialog.setMessage(cancelable)
            internalDialog.setNegativeButton(dialog,
                DialogClickListener(c, 3)
            )
            internalDialog.setPositiveButton(content,
                DialogClickListener(onCancel, 4)
            )
            internalDialog.show()
        }
        // Builds an error dialog from R.layout.dialog_error_choice with `message` as its title and
        // a continue button labelled `showDialogText`, which is handed firstField and the dialog.
        // When dialogText is non-null, a second button is shown with that label, wired to secField
        // through CallbackStep.
        @JvmStatic
        fun showErrorDialog(
            context: Context,
            message: String,
            dialogText: String? = null,
            showDialogText: String?,
            secField: ActionCallback? = null,
            firstField: ActionCallback? = null
        ): BaseDialog {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.dialog_error_choice,   null)
            (view.findViewById<View>(R.id.dialog_choice_title) as TextView).text = message
            val confirm = CallbackStep(secField, 17)
            val oBuilder = CacheConfig(context)
            // The dialog is created before it holds any view; the inflated view is attached to its
            // controller further down, before show().
            val dialog: BaseDialog = oBuilder.create()
            val submitButton =
                view.findViewById<Button>(R.id.btn_continue_dialog_choice)
            submitButton.text = showDialogText
            submitButton.setOnClickListener(a_2(firstField, 27, dialog))
            if (dialogText != null) {
                val submitBtn =
                    view.findViewById<Button>(R.id.btn_positive)
               submitBtn.makeVisibleMainThread()
                val cancelBtn =
                    view.findViewById<Button>(R.id.btn_positive)
                cancelBtn.text = dialogText
                cancelBtn.setOnClickListener(DialogClickAction(confirm, 0))
                // The constants 6 and 7 are ConstraintSet.START and END. The continue button's
                // start is pinned to choice_layout's start and its end constraint is removed, so
                // it sits on the start side next to the second button. The root view must be a
                // ConstraintLayout for this cast.
                val set = LayoutConstraints()
                val v: ConstraintLayout = view as ConstraintLayout
                set.clone(v)
                set.connect(R.id.btn_continue_dialog_choice, 6, R.id.choice_layout, 6, 0)
                set.clear(R.id.btn_continue_dialog_choice, 7)
                set.applyTo(v)
            }
            val config = dialog.controller
            config.view = view
            config.viewLayoutId = 0
            config.viewSpacingSpecified = false
            // A context that is not an Activity throws ClassCastException here. The dialog is not
            // shown over a finishing activity, but it is returned either way.
            if (!(context as Activity).isFinishing)
                   dialog.show()
            return dialog
        }

        // Returns true when the class named by `logger` loads. The options supply the logger for
        // failures, and null options load silently.
        @JvmStatic
        fun hasClass(options: o1_2?, logger: String): Boolean {
           return loadClass(logger, options?.logger) != null
        }
        // Any Throwable from Class.forName yields null: a missing class is logged at DEBUG, while
        // link errors and other failures are logged at ERROR. A null logger skips logging.
        @JvmStatic
        fun loadClass(logger: String, iLoggerToLogWith: ILogger?): Class<*>? {
            return try {
                Class.forName(logger)
            } catch (e: ClassNotFoundException) {
                iLoggerToLogWith?.log(d1_2.DEBUG, "Class not available:$logger", e)
                null
            } catch (e: UnsatisfiedLinkError) {
                iLoggerToLogWith?.log(d1_2.ERROR, "Failed to load (UnsatisfiedLinkError) $logger", e)
                null
            } catch (e: Throwable) {
                iLoggerToLogWith?.log(d1_2.ERROR, "Failed to initialize $logger", e)
                null
            }
        }

        // Expects the hex text without the leading '#'. An empty string yields opaque black, and
        // any text that Color.parseColor rejects throws IllegalArgumentException. Example:
        // "FF0000" becomes "#FF0000", which is red.
        @JvmStatic
        fun parseHexColor(hex: String): Int {
            return if (hex == "") {
                Color.parseColor("#000000")
            } else
                Color.parseColor("#$hex")
        }
        // idres is a drawable resource and tintColor is a color resource id. mutate() gives the
        // wrapped drawable its own state, so the tint does not spread to other drawables loaded
        // from the same resource. A missing drawable throws NullPointerException through !!.
        @JvmStatic
        fun tintDrawable(context: Context, idres: Int, tintColor: Int): Drawable {
            val drawableRide = DrawableResolver.getDrawable(context, idres)!!
            val wrapDrawable = DrawableWrapping.wrap(drawableRide).mutate()
            DrawableTint.applyTint(wrapDrawable, ColorResolver.getColor(context, tintColor))
            return wrapDrawable
        }

        // Names the ride screens call; each is the helper above.
        @JvmStatic
        fun showToast(context: Context, message: String) = showShortToast(context, message)
        @JvmStatic
        fun createLoadingDialog(context: Context): BaseDialog = showLoadingDialog(context)
        @JvmStatic
        fun tintedDrawable(context: Context, idres: Int, tintColor: Int): Drawable = tintDrawable(context, idres, tintColor)
        // The arguments shift as follows: message becomes the alert's message and title its title;
        // okLabel and onOk go to the positive button, and negativeLabel goes to the negative
        // button with no callback.
        @JvmStatic
        fun showAlert(context: Context, message: String, title: String?, okLabel: String?, negativeLabel: String?, onOk: ActionCallback?) =
            showAlertDialog(context, message, title, okLabel, negativeLabel, onOk)
    }

    /**
     * Kind 0 gets a Gson LinkedTreeMap. All others get a ConcurrentSkipListMap, which keeps keys sorted and
     * needs them mutually comparable.
     */
    override fun construct(): Any? {
        // `kind` is used exactly as the primary constructor received it. The two-argument
        // constructor maps 16 and every other unlisted kind to 0, which gets the LinkedTreeMap.
        return when (kind) {
            0 -> EntryMap<Any, Any>()
            else -> {
                ConcurrentSkipListMap<Any?, Any?>()
            }
        }
    }
    /**
     * Client report recording does nothing: lost events, envelopes and items go unrecorded, and
     * attachReportToEnvelope passes the envelope through unchanged.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {}
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {}
    override fun attachReportToEnvelope(envelope: R0_2): R0_2 {
       return envelope
    }
    /**
     * Kind 28 returns the accessor itself when it is already a DayOfWeek. Otherwise it reads
     * DAY_OF_WEEK and rethrows any failure with the accessor and its type in the message. Every
     * other kind delegates to LocalDate.from, which throws DateTimeException when no date can be
     * derived.
     */
    override fun queryFrom(temporal: TimeAccessor): Any? {
         return when (kind) {
            28 -> if (temporal is Weekday) temporal else {
                try {
                    Weekday.of(temporal.get(TimeField.DAY_OF_WEEK))
                } catch (e: TimeException) {
                    throw TimeException(
                        "Unable to obtain DayOfWeek from TemporalAccessor: " + temporal + ", type " + temporal.javaClass.name,
                        e
                    )
                }
            }
            else -> CalendarDate.from(temporal)
        }
    }
    override fun recordLostEnvelopeItem(reason: DiscardReason, item: W0_2?) {}
    override fun recordLostEnvelope(reason: DiscardReason, envelope: R0_2?) {}

    /**
     * Kind 18 reads PKCS#7-style padding: the last byte, taken as unsigned, is the pad length, and
     * each of the last that-many bytes must equal it. Example: a 16-byte block ending in 04 04 04
     * 04 returns 4. A last byte of 0, or one larger than the array, throws
     * InvalidCipherTextException, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    @Throws(org.bouncycastle.crypto.InvalidCipherTextException::class)
    override fun padCount(bArray: ByteArray): Int {
        return when (kind) {
            18 -> {
                val countOfPadBytes: Int = bArray[bArray.size - 1].toInt() and 0xff
                val padCheckingValue: Byte = countOfPadBytes.toByte()
                var countOfWrongPadBytes = (if (countOfPadBytes > bArray.size) 1 else 0) or (if (countOfPadBytes == 0) 1 else 0)
                // Mismatches are OR-ed into one flag over every byte with no early exit, so the
                // loop runs the full length whatever the contents.
                for (i in bArray.indices) {
                    countOfWrongPadBytes = countOfWrongPadBytes or ( (if (bArray.size - i <= countOfPadBytes) 1 else 0) and (if (bArray[i] != padCheckingValue) 1 else 0))
                }
                if (countOfWrongPadBytes != 0) {
                    throw org.bouncycastle.crypto.InvalidCipherTextException("pad block " + "corrupted")
                }
                countOfPadBytes
            }
            else -> {
                // Other kinds count the trailing zero bytes. Example: 41 42 00 00 stops at i = 2
                // and returns 2, and an all-zero block returns its full length.
                var i: Int = bArray.size
                while (i > 0 && bArray[i - 1] == 0.toByte()) {
                            i--
                        }
                bArray.size - i
            }

        }

    }
    /**
     * Fills bArray from offset to the end and returns how many bytes were written. Kind 18 writes
     * the pad length into each byte: a 16-byte block with offset 13 gets 03 03 03 and returns 3.
     */
    override fun addPadding(bArray: ByteArray, offset: Int): Int {
          return when (kind) {
            18 -> {
                val code = (bArray.size - offset).toByte()
                for (i in offset until bArray.size) {
                    bArray[i] = code
                }
                code.toInt()
            }
            else -> {
                // Other kinds write zeros. An offset equal to the size writes nothing and returns
                // 0.
                val count = bArray.size - offset
                for (i in offset until bArray.size) {
                    bArray[i] = 0
                }
                count
            }
        }

    }
    /**
     * Neither padding variant uses random bytes, so the generator is ignored.
     */
    override fun initialize(random: SecureRandom?) {

    }


    /**
     * Recursively delete everything in `directory`.
     */
    @Throws(IOException::class)
    fun j(directory: File) {
        // Deletes the contents of `directory` but not the directory itself. listFiles() returns
        // null for a path that is not a directory or cannot be read, and that null becomes an
        // IOException.
        val files = directory.listFiles()
            ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            // Subdirectories are emptied first because File.delete() fails on a non-empty
            // directory. The first failed delete stops the walk with an IOException.
            if (file.isDirectory) {
                j(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }
    /** Deletes `file` if it exists. Throws if the file cannot be deleted.  */
    fun i(file: File) {
        // If delete() fails, make sure it's because the file didn't exist!
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    /**
     * Replaces `to` with `from`: the target is deleted first, and a missing target is fine, then
     * `from` is renamed. Either failure throws IOException.
     */
    fun u(from: File, to: File) {
        i(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }
}
