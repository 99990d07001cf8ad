/*
 * Adapts a two-argument callback by kind. Kind 0 is a composable wrapper that either runs the
 * callback with the composer and 0 or skips the group. Kind 7 forwards two strings as given. Every
 * other kind reads a string and a number and goes through reportError, where kind 1 tracks the
 * session first, kinds 8 to 13 pass only the string, and the rest build a report through
 * StringBuilders.
 */
package app.compose

import app.account3.Analytics
import app.functions.BinaryAction
import app.compose.util.StringBuilders
import app.frame.ComposerImpl
import app.frame.ComposerInterface
import app.frame.isSkipping

class ErrorReporter(val callback: BinaryAction, val kind: Int): BinaryAction {

    override fun invoke(param0: Any?, param1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = param0 as ComposerInterface
                // Run the content unless nothing changed and the composer may skip
                if (((param1 as Number).toInt() and
                                0xB xor 0x2) != 0 || !(composer as ComposerImpl).isSkipping()
                    ) {
                        this.callback.invoke(composer, 0)
                    } else {
                        composer.skipToGroupEnd()
                    }
                return Unit
            }
            7 -> {
                var errorType = param0 as String
                var errorMessage = param1 as String
                this.callback.invoke(errorType, errorMessage)
                return Unit
            }
            else -> {
                val errorType = param0 as String
                var errorCode = (param1 as Number).toInt()
                reportError(errorCode, errorType)
                return Unit
            }
        }
    }

    fun reportError(errorCode: Int, errorType: String) {
        when (this.kind) {
            1 -> {
                Analytics.sessionTracker()
                Analytics.sessionTracker().track()
                // The callback gets the type and then the code, the reverse of reportError's
                // parameter order.
                this.callback.invoke(errorType, errorCode)
                return
            }
            8, 9, 10, 11, 12, 13 -> {
                // Null goes first, so the code is dropped and only the type reaches the callback.
                this.callback.invoke(null, errorType)
                return
            }
            else -> {
                StringBuilders.report(errorType, "error", errorCode, this.callback, errorType)
                return
            }
        }
    }
}
