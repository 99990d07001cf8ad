package app.verification

/**
 * Screen behind a phone / code entry view: given the text the user submits.
 */
interface PhoneVerificationCallbacks {
    fun onCodeSubmitted(code: String)
}
