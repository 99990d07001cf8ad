package app.credits

/**
 * Listener of a form (Formular) shown through the form adapter: told when any element's value
 * changes, and given a (tag, value) report when a toggle row flips.
 */
interface CreditsListener {
    fun notifyChanged()

    fun reportToggle(tag: String, value: String)

    fun formularElementValueDidChange() = notifyChanged()

    /** Told that a request failed after the session was closed: the form refreshes its state. */
    fun onResult(loggedOut: Boolean, error: String, code: Int, json: org.json.JSONObject?) = notifyChanged()
}
