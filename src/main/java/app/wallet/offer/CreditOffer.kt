package app.wallet.offer

/** A credit pack on sale: the credits bought, the bonus added and the saving, in currency units. */
class CreditOffer(val credits: Double, val bonus: Double, val economy: Double, val price: Double) {
    var selected: Boolean = false
}
