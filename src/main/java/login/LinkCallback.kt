package login

/** Told when the account link (sign-up or sign-in) has succeeded. */
interface LinkCallback {
    fun onSuccess()
}
