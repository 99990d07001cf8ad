package app.compose.util

/** Error reports: hands the message and code of a failed request to its callback. */
object StringBuilders {
    /** Checks value is not null (named name in the failure), then calls back with message and code. */
    @JvmStatic
    fun report(value: String?, name: String, code: Int, callback: (Any?, Any?) -> Any?, message: String?) {
        app.text.StringBuilders.getText(value, name, code, callback, message)
    }
}
