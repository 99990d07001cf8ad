@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.util

import app.model.ShippingOption

/** Total of the options' priorities: one request is sent per unit of priority of each option. */
fun sumWeights(list: List<ShippingOption>): Int {
    var total = 0
    for (option in list) {
        total += option.priority
    }
    return total
}
