package app.credits

import java.io.Serializable

/**
 * A credit pack on sale: [amount] credits for [price]; [credits] is the value the pack is bought
 * at, [bonus] the credits added for free and [economy] the saving. Travels between screens in the
 * "extra-credits-pack" extra, hence Serializable.
 */
class Credit(val amount: Double, val price: Double, val credits: Double, val bonus: Double, val economy: Double) : Serializable {
    var selected: Boolean = false
}
