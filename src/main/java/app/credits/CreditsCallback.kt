package app.credits

/** The credits section's two buttons: the referral card and "buy credits". */
interface CreditsCallback {
    fun onReferralClicked()

    fun onBuyCreditsClicked()
}
