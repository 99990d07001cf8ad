/*
 * Writes messages to the Android log under one fixed tag, either at error priority or at a level
 * the caller picks.
 */
package app.logging

import android.util.Log

/** Log of the over-the-air translations, at android.util.Log's priorities. */
object Logger {
    const val TAG = "Phrase"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun log(level: Int, message: String, error: Throwable?) {
        // A non-null error adds its stack trace on a new line after the message.
        Log.println(level, TAG, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }
}
