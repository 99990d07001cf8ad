/*
 * Receives OkHttp results and posts the handling to a Handler, choosing the handling by kind;
 * run() can also start its own captcha request. Both constructors fill the same four fields, and
 * one takes the failure handler first. Bodies are read on the calling thread, and the result goes
 * to DispatchRunnable, ResponseParseTask or ResultDispatch together with both callbacks. For kind
 * 1 only, unknown-host and timeout failures become the connection error from Analytics.
 */
package app.config

import android.os.Handler
import app.account3.Analytics
import app.context.DispatchRunnable
import app.errors.ErrorMessageHandler
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.internal.closeQuietly
import org.json.JSONObject

// kind 0 hands on the raw bytes, kind 1 a parsed image item, kinds 2 and 3 the body text.
class HandlerCallback : Callback, Runnable {
    val handler: Handler
    val failCallback: (error: String, code: Int) -> Unit
    val successCallback: Function1<*, *>

    val kind: Int

    constructor(
        handler: Handler,
        failCallback: (error: String, code: Int) -> Unit,
        successCallback: Function1<*, *>,
        kind: Int,
    ) {
        this.kind = kind
        this.handler = handler
        this.failCallback = failCallback
        this.successCallback = successCallback
    }

    /**
     * Assigning ErrorMessageHandler to failCallback requires that type to be usable as a (String,
     * Int) -> Unit.
     */
    constructor(
        failCallback: ErrorMessageHandler,
        handler: Handler,
        successCallback: Function1<*, *>,
        kind: Int,
    ) {
        this.kind = kind
        this.failCallback = failCallback
        this.handler = handler
        this.successCallback = successCallback
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures are posted through the handler, like successes. Kinds 2 and 3 pass the
        // exception text with code -1.
        handler.post {
            when (kind) {
                0 -> failCallback.invoke(e.toString(), -1)
                1 -> {
                    // For kind 1, an unresolvable host or a timed-out call reports
                    // Analytics.connectionError's message and code instead of the exception text,
                    // and a null message throws.
                    if (e is UnknownHostException || e is SocketTimeoutException) {
                        failCallback.invoke(Analytics.connectionError().message!!, Analytics.connectionError().code)
                    } else {
                        failCallback.invoke(e.toString(), -1)
                    }
                }
                else -> failCallback.invoke(e.toString(), -1)
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body!!
        when (kind) {
            0 -> {
                // contentLength is -1 when the length is unknown, and that passes this check; a
                // declared length above Int.MAX_VALUE throws before any read, because a byte array
                // cannot hold it.
                val contentLength = body.contentLength()
                if (contentLength > Int.MAX_VALUE) {
                    throw IOException(
                        "Cannot buffer entire body for content length: $contentLength",
                    )
                }

                val source = body.source()
                val bytes =
                    try {
                        source.readByteArray()
                    } finally {
                        // The source is closed even when the read throws.
                        source.closeQuietly()
                    }

                // A known length must equal the number of bytes read: a header of 100 with 90
                // bytes read throws.
                if (contentLength != -1L && contentLength != bytes.size.toLong()) {
                    throw IOException(
                        "Content-Length ($contentLength) and stream length (${bytes.size}) disagree",
                    )
                }

                handler.post(DispatchRunnable(response, bytes, successCallback, failCallback, 1))
            }
            1 -> {
                handler.post(
                    ResponseParseTask(
                        response,
                        Ref.ObjectRef<JSONObject>(),
                        body.string(),
                        successCallback,
                        failCallback,
                        0,
                    ),
                )
            }
            // Kind 2 posts ResultDispatch with mode 0, and kind 3 or any higher kind posts it with
            // mode 1.
            2 -> handler.post(ResultDispatch(0, body.string(), successCallback, failCallback))
            else -> handler.post(ResultDispatch(1, body.string(), successCallback, failCallback))
        }
    }

    /**
     * Scheduled as a task by the sign-up form (kind 1): requests a new captcha with this callback;
     * the configured URL without its id part gives a new one.
     */
    override fun run() {
        // captchaConfig.value must hold a CaptchaConfig, or the cast throws.
        val config = Analytics.captchaConfig.value as CaptchaConfig
        val request = Request.Builder().header("Accept-Language", Locale.getDefault().language)
            .url(config.urlFormat.replace("%s/", "")).get().build()
        // Each run builds a new client whose call timeout is config.timeout in milliseconds;
        // enqueue sends the outcome back to this object's onFailure or onResponse.
        OkHttpClient.Builder().callTimeout(config.timeout, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(this)
    }
}
