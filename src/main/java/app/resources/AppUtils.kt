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
import app.callbacks.MultiActionLambda
import app.functions.ActionCallback
import androidx.core.graphics.drawable.DrawableCompat as DrawableWrapping
import app.crypto.PaddingScheme
import app.dialogs.DialogClickAction
import app.compose2.DispatchThunk
import drawable.DrawableTint
import app.ext.makeVisibleMainThread
import compat.ColorResolver
import app.graphics.DrawableResolver
import app.io.FileStore
import app.layout.LayoutConstraints
import app.ui3.DialogClickListener
import app.math.NumberHelper
import app.net.ConnectionRegistry
import app.net.NetworkComponent
import app.net.NetworkRoute
import app.net.TargetAddress
import app.net.connection.CallReference
import app.net.connection.ConnectionCall
import app.runtime.BaseDialog
import app.runtime.CacheConfig
import app.runtime.DialogParams
import app.screen.BaseActivity
import app.ui4.CallbackStep
import app.time.CalendarDate
import app.time.TimeException
import app.time.Weekday
import app.time.temporal.TimeAccessor
import app.time.temporal.TimeField
import app.time.temporal.TimeQuery
import app.util.MapHelper
import com.airbnb.lottie.LottieAnimationView
import com.stripe.android.stripe3ds2.views.a_2
import io.ralbetia.padamvx.R
import io.sentry.ILogger
import io.sentry.M0_2
import io.sentry.R0_2
import io.sentry.W0_2
import io.sentry.d1_2
import io.sentry.g0_2
import io.sentry.o1_2
import io.sentry.protocol.C_2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.net.Socket
import java.security.SecureRandom
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

// `kind` selects which variant's behaviour the shared methods use.
class AppUtils(@JvmField var kind: Int) : ObjectFactory, io.sentry.clientreport.f_2, NetworkComponent, FileStore, PaddingScheme, TimeQuery {

    // Kinds without a dedicated variant fall back to 0.
    constructor(kind: Int, extra: Int) : this(if (kind == 1 || kind == 2 || kind in 6..14) kind else 0)

    /**
     * With kind 16, create() returns a ConcurrentSkipListMap, query() uses CalendarDate.from, and
     * padding is zero-byte padding.
     */
    constructor() : this(16)

    companion object {
        @JvmField
        var instance: AppUtils? = null

        // The text view is shown only for a non-null message. The toast spans the screen width at
        // the bottom.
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
        fun showToastWithDuration(i: Int, context: Context, message: String) {
            Toast.makeText(context, message, i).show()
        }
        fun openLink(context: Context, link: String) {
            // Invalid URLs get a toast. A valid URL with no activity able to view it does nothing.
            if (URLUtil.isValidUrl(link)) {
                val upgrade_option = Intent(Intent.ACTION_VIEW)
                if (upgrade_option.resolveActivity(context.packageManager) != null) {
                    upgrade_option.data = Uri.parse(link)
                    context.startActivity(upgrade_option)
                }
            } else {
                showShortToast(context, "L'url n'est pas valide !")
            }
        }
        // value is the key and text the stored value. On Android a null text stores nothing,
        // leaving an empty object. Errors are only printed, and the object is returned as is.
        fun jsonWith(text: Int?, value: String?): JSONObject {
            val result = JSONObject()
            try {
                result.put(value, text)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return result
        }



        fun formatPrice(price: String, currency: String?): String {
            // A non-numeric price throws NumberFormatException. An unknown currency code makes
            // Currency.getInstance throw IllegalArgumentException.
            val value = java.lang.Float.valueOf(price)!!

            return if (currency != null) {
               val currencyInstance = Currency.getInstance(currency)
               val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
                    formatter.currency = currencyInstance
                   formatter.format(value)
            } else {
                // Without a currency, a non-whole value gets two decimals in the default locale,
                // e.g. "12.5" gives "12.50".
                if (value == NumberHelper.round(value).toFloat())
                    "" + value.toInt()
                else
                    String.format("%.2f", *arrayOf<Any?>(value))
            }
        }
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus
            // With no focused view there is no window token, so the keyboard is left as is.
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        fun highlightText(context: Context, textToChange: String, vararg underlyingPatterns: String): SpannableString {
            val spannableString = SpannableString(textToChange)

            for (underlyingPattern in underlyingPatterns) {
                // Only the first occurrence of each pattern is styled. Patterns not found are
                // skipped.
                val startIndex = textToChange.indexOf(underlyingPattern)
                if (startIndex != -1) {
                    val endIndex = startIndex + underlyingPattern.length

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

        fun showShortToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        fun showLoadingDialog(
            context: Context
        ): BaseDialog {
           val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_loading_search, null)
            val animationView =
                view
                    .findViewById<View>(R.id.animation_view_search) as LottieAnimationView
            animationView.setAnimation("loading_search.json")
            animationView.e()

            animationView.setPadding(0, 0, 0, 0)
            // The animation repeats without end.
            animationView.setRepeatCount(ValueAnimator.INFINITE)
            val oBuilder = CacheConfig(context)
            val params = oBuilder.params as DialogParams
            params.view = view
            params.viewLayoutId = 0
            // Not cancelable, so the caller must dismiss the returned dialog itself.
            params.cancelable = false
            val dialog: BaseDialog = oBuilder.show()

            // Width is 400 pixels. -2 is WRAP_CONTENT for the height.
            dialog.window?.setLayout(400, -2)

            return dialog
        }
        // Roles differ from the names: cancelable is the message, message the title, content and
        // onCancel the positive button, dialog and c the negative button.
        fun showAlertDialog(
            context: Context,
            cancelable: String,
            message: String? = null,
            content: String?,
            dialog: String?,

            onCancel: MultiActionLambda? = null,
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
        // message becomes the title. The continue button shows showDialogText and runs firstField.
        // A second button running secField appears only when dialogText is set.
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
                // With both buttons visible, the continue button is re-anchored against
                // choice_layout and one of its side constraints is cleared.
                val set = LayoutConstraints()
                val v: ConstraintLayout = view as ConstraintLayout
                set.cloneFrom(v)
                set.connect(R.id.btn_continue_dialog_choice, 6, R.id.choice_layout, 6, 0)
                set.clear(R.id.btn_continue_dialog_choice, 7)
                set.applyTo(v)
            }
            val config = dialog.controller
            config.view = view
            config.viewLayoutId = 0
            config.viewSpacingSpecified = false
            // Showing a dialog on a finishing activity can throw WindowManager.BadTokenException,
            // so it is skipped. The unshown dialog is still returned. The cast requires context to
            // be an Activity.
            if (!(context as Activity).isFinishing)
                   dialog.show()
            return dialog
        }

        // Moves call to another eligible pooled connection that has a shared session and is not
        // its current one. It returns the socket released from the old connection, or null when no
        // candidate exists.
        fun acquireSocket(
            pool: ConnectionRegistry,
            address: TargetAddress,
            call: ConnectionCall
        ): Socket? {
            for (connection in pool.connections) {
                if (!connection.isEligible(address, null)) continue
                if (connection.sharedSession == null) continue
                if (connection === call.activeConnection()) continue
                // The move is allowed only while the call has no exchange and is the sole call on
                // its connection. Otherwise the first candidate throws IllegalStateException.
                if (call.exchange == null && call.connection.calls.size == 1) {
                    // The call's reference is taken from the old connection before release and
                    // re-added to the new one.
                    val reference = call.connection.calls[0] as Reference<ConnectionCall>
                    val deallocSocket = call.releaseConnection(true, false, false)
                    call.connection = connection
                    connection.calls.add(reference)
                    return deallocSocket
                } else {
                    throw IllegalStateException()
                }
            }
            return null
        }

        // Returns true when name is a known event field and its value was read. Unknown names read
        // nothing and return false.
        fun readEventField(event: M0_2, name: String, reader: g0_2, logger: ILogger): Boolean {
            var returnValue = false
            when (name) {
                "sdk" -> {
                    event.q = reader.c0(logger, io.sentry.protocol.i_2(7)) as io.sentry.protocol.q_2?
                    returnValue = true
                }
                "breadcrumbs" -> {
                    event.G1 = reader.U(logger, io.sentry.d_2(0))
                    returnValue = true
                }
                "contexts" -> {
                    val contexts = io.sentry.d_2.e(reader, logger)
                    // Contexts are merged into the existing map rather than replacing it. Keys
                    // already present are overwritten.
                    event.d.putAll(contexts)
                    returnValue = true
                }
                "event_id" -> {
                    event.c = reader.c0(logger, io.sentry.protocol.i_2(9)) as io.sentry.protocol.s_2?
                    returnValue = true
                }
                "platform" -> {
                    event.Z = reader.f0()
                    returnValue = true
                }
                "release" -> {
                    event.X = reader.f0()
                    returnValue = true
                }
                "dist" -> {
                    event.F1 = reader.f0()
                    returnValue = true
                }
                "environment" -> {
                    event.Y = reader.f0()
                    returnValue = true
                }
                "server_name" -> {
                    event.E1 = reader.f0()
                    returnValue = true
                }
                "request" -> {
                    event.x = reader.c0(logger, io.sentry.protocol.i_2(4)) as io.sentry.protocol.n_2?
                    returnValue = true
                }
                "user" -> {
                    event.C1 = reader.c0(logger, io.sentry.protocol.i_2(18)) as C_2?
                    returnValue = true
                }
                "tags" -> {
                    event.y = MapHelper.copyOf(reader.b0() as Map<String, String>?)
                    returnValue = true
                }
                "extra" -> {
                    event.I1 = MapHelper.copyOf(reader.b0() as Map<String, Any>?)
                    returnValue = true
                }
                "debug_meta" -> {
                    event.H1 = reader.c0(logger, io.sentry.d_2(25)) as io.sentry.protocol.d_2?
                    returnValue = true
                }
            }
            return returnValue
        }
        // logger here is a class name. A null options means failures go unlogged.
        fun hasClass(options: o1_2?, logger: String): Boolean {
           return loadClass(logger, options?.logger) != null
        }
        fun loadClass(logger: String, iLoggerToLogWith: ILogger?): Class<*>? {
            // Every failure yields null. A missing class is logged at DEBUG, link and
            // initialization failures at ERROR.
            return try {
                // Class.forName also initializes the class, so a failing static initializer lands
                // in the Throwable branch.
                Class.forName(logger)
            } catch (e: ClassNotFoundException) {
                iLoggerToLogWith?.p(d1_2.DEBUG, "Class not available:$logger", e)
                null
            } catch (e: UnsatisfiedLinkError) {
                iLoggerToLogWith?.p(d1_2.ERROR, "Failed to load (UnsatisfiedLinkError) $logger", e)
                null
            } catch (e: Throwable) {
                iLoggerToLogWith?.p(d1_2.ERROR, "Failed to initialize $logger", e)
                null
            }
        }

        // Binds call to the first pooled connection eligible for address and route, and marks it
        // acquired. If none qualifies, the call is left unchanged.
        fun findConnection(
            pool: ConnectionRegistry,
            address: TargetAddress,
            call: ConnectionCall,
            route: NetworkRoute?
        ) {
            for (connection in pool.connections) {
                if (!connection.isEligible(address, route)) continue
                // A call may hold only one connection. Meeting an eligible connection while one is
                // already set throws.
                if (call.connection != null) throw IllegalStateException()
                call.connection = connection
                call.acquired = true
                connection.calls.add(CallReference(call, call.callContext))
                break
            }
        }

        // hex is taken without the leading '#', e.g. "FF0000" becomes "#FF0000". An empty string
        // maps to black, and malformed input makes Color.parseColor throw
        // IllegalArgumentException.
        fun parseHexColor(hex: String): Int {
            return if (hex == "") {
                Color.parseColor("#000000")
            } else
                Color.parseColor("#$hex")
        }
        fun tintDrawable(context: Context, idres: Int, tintColor: Int): Drawable {
            // !! throws if the resource resolves to no drawable.
            val drawableRide = DrawableResolver.getDrawable(context, idres)!!
            val wrapDrawable = DrawableWrapping.wrap(drawableRide).mutate()
            DrawableTint.applyTint(wrapDrawable, ColorResolver.getColor(context, tintColor))
            return drawableRide
        }

    }

    /**
     * Kind 0 gets an EntryMap. All others get a ConcurrentSkipListMap, which keeps keys sorted and
     * needs them mutually comparable.
     */
    override fun create(): Any? {
        return when (kind) {
            0 -> EntryMap()
            else -> {
                ConcurrentSkipListMap<Any?, Any?>()
            }
        }
    }
    override fun a(reason: io.sentry.clientreport.d_2, category: io.sentry.i_2) {}
    override fun b(envelope: R0_2): R0_2 {
       return envelope
    }
    override fun query(temporal: TimeAccessor): Any? {
         return when (kind) {
            // A Weekday passes through unchanged. Otherwise it is derived from DAY_OF_WEEK, and a
            // failure is rethrown with the accessor and its type in the message.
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
    override fun d(reason: io.sentry.clientreport.d_2, item: W0_2) {}
    override fun e(reason: io.sentry.clientreport.d_2, envelope: R0_2) {}

    @Throws(org.bouncycastle.crypto.s_2::class)
    override fun padCount(bArray: ByteArray): Int {
        return when (kind) {
            18 -> {
                // Kind 18: the last byte, read unsigned, is the pad length, e.g. a block ending 03
                // 03 03 gives 3.
                val countOfPadBytes: Int = bArray[bArray.size - 1].toInt() and 0xff
                val padCheckingValue: Byte = countOfPadBytes.toByte()
                // A length of 0 or one longer than the array marks the block corrupt.
                var countOfWrongPadBytes = (if (countOfPadBytes > bArray.size) 1 else 0) or (if (countOfPadBytes == 0) 1 else 0)
                // Every byte is visited and results are combined with and/or instead of returning
                // early, so the work done does not depend on where a mismatch sits.
                for (i in bArray.indices) {
                    countOfWrongPadBytes = countOfWrongPadBytes or ( (if (bArray.size - i <= countOfPadBytes) 1 else 0) and (if (bArray[i] != padCheckingValue) 1 else 0))
                }
                if (countOfWrongPadBytes != 0) {
                    throw org.bouncycastle.crypto.s_2("pad block " + "corrupted")
                }
                countOfPadBytes
            }
            else -> {
                // Other kinds treat trailing zero bytes as padding, e.g. [5, 0, 0] gives 2. An
                // all-zero array counts entirely as padding.
                var i: Int = bArray.size
                while (i > 0 && bArray[i - 1] == 0.toByte()) {
                            i--
                        }
                bArray.size - i
            }

        }

    }
    override fun addPadding(bArray: ByteArray, offset: Int): Int {
          return when (kind) {
            18 -> {
                // The pad length is written into each pad byte, e.g. size 16 and offset 13 fill
                // three bytes with 3. padCount reads it back unsigned.
                val code = (bArray.size - offset).toByte()
                for (i in offset until bArray.size) {
                    bArray[i] = code
                }
                code.toInt()
            }
            else -> {
                val count = bArray.size - offset
                for (i in offset until bArray.size) {
                    bArray[i] = 0
                }
                count
            }
        }

    }
    /**
     * Both padding schemes write fixed bytes, so no randomness is needed.
     */
    override fun initialize(random: SecureRandom?) {

    }


    /**
     * Recursively delete everything in `directory`.
     */
    @Throws(IOException::class)
    fun j(directory: File) {
        // listFiles() is null when directory is not a directory or cannot be read. Only the
        // contents are removed; directory itself remains.
        val files = directory.listFiles()
            ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            // Subdirectories are emptied first because delete() fails on a non-empty directory.
            // Deletion stops at the first failure, leaving the rest in place.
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

    fun u(from: File, to: File) {
        // renameTo can fail on some platforms when the target exists, so it is removed first. If
        // the rename then fails, the target is already gone.
        i(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }
}
