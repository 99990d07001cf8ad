package app.logging

import android.util.Log

/** Logging severities, numbered as android.util.Log's priorities: 2 VERBOSE to 7 ASSERT. */
object LoggingLevels {
    @JvmStatic
    fun ensureValidLoggingLevel(level: Int, name: String) {
        require(level in Log.VERBOSE..Log.ASSERT) { "$name must be between ${Log.VERBOSE} and ${Log.ASSERT}, was $level" }
    }

    @JvmStatic
    fun toAndroidLogcatConst(level: Int): Int = level
}
