/*
 * Connects a View to the input method through platform.client, built from the view's context. Show
 * and hide requests pass through a conflated channel and are applied one at a time by
 * runShowKeyboardLoop, while restartInput asks for input to be restarted for the view.
 */
package app.textinput

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.BaseInputConnection
import app.text.TextRange
import kotlinx.coroutines.channels.Channel

internal class TextInputServiceAndroid(val view: View) : PlatformTextInputService {
    private val platform =  ClientRef(view.context)
    private var onEditCommand: (List<EditCommand>) -> Unit = {}
    private var onImeActionPerformed: (ImeAction) -> Unit = {}
    private var value = TextFieldValue(text = "", selection = TextRange.Zero)
    internal var imeOptions: ImeOptions = ImeOptions.Default
    private val baseInputConnection by lazy { BaseInputConnection(view, false) }
    /**
     * Conflated, so a sender never suspends and only the newest undelivered request is kept.
     */
    private val showKeyboardFlow = Channel<Boolean>(Channel.CONFLATED)
    private val restartListener = ViewTreeObserver.OnGlobalLayoutListener { }
    private var showing = false
    private var imeState : ImeState? = null
    private var viewBounds: Rect? = null

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    internal suspend fun runShowKeyboardLoop() {
        // Runs until the channel is closed or the coroutine is cancelled, so the caller stays
        // suspended here for as long as requests should be served.
        for (booleanValue in showKeyboardFlow) {
            // Only the most recent pending request counts.
            val latest = showKeyboardFlow.tryReceive().getOrNull()
            val value = latest ?: booleanValue

            if (value) {
                platform.client.showSoftInput(view, 0)
            } else {
                // Hiding needs the window token, which is null while the view is not attached to a
                // window.
                val windowToken = view.windowToken
                platform.client.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    fun restartInput() {
        platform.client.restartInput(view)
    }
}
