/*
 * Model-list helpers that filter enabled payment configs, sum one numeric field across a list,
 * count bookings of a given type, and check that every element is an ApiResponse. Each makes one
 * pass over its input and returns a new list or a total, leaving the input as it was. countByType
 * and sumWeights delegate to countOfType and sumQuantities.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.util

import app.model.ApiResponse
import app.model.Booking
import app.model.PaymentConfig
import app.model.PaymentOption
import app.model.ShippingOption

/**
 * Keeps the input order; an empty input gives an empty list.
 */
fun filterActive(list: ArrayList<PaymentConfig>): ArrayList<PaymentConfig> {
    val active = ArrayList<PaymentConfig>()
    for (config in list) {
        if (config.enabled) {
            active.add(config)
        }
    }
    return active
}

fun sumQuantities(list: List<ShippingOption>): Int {
    var total = 0
    for (option in list) {
        // The total is the sum of each option's priority field, held in an Int that wraps on
        // overflow without any check.
        total += option.priority
    }
    return total
}

fun countOfType(list: List<Booking>, type: Int): Int {
    var count = 0
    // A List is always a Collection, so this test only skips the loop for an empty list, which
    // gives 0.
    if (list !is Collection<*> || !list.isEmpty()) {
        for (booking in list) {
            // If the count wraps past Int.MAX_VALUE it turns negative, which is reported as
            // overflow.
            if (booking.type == type && ++count < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
        }
    }
    return count
}

fun sumAmounts(list: List<PaymentOption>): Double {
    var total = 0.0
    for (option in list) {
        total += option.minAmount
    }
    return total
}

fun sumCounts(list: List<PaymentConfig>): Int {
    var total = 0
    for (config in list) {
        total += config.timeout
    }
    return total
}

/**
 * Copies the ApiResponse elements and compares the two sizes, so the result is true only when
 * every element is one; a null element makes it false.
 */
fun allAreMatchingItems(list: List<*>): Boolean {
    val destination = ArrayList<Any?>()
    for (element in list) {
        if (element is ApiResponse) {
            destination.add(element)
        }
    }
    // An empty list gives true.
    return destination.size == list.size
}

fun countByType(list: List<Booking>, type: Int) = countOfType(list, type)

fun sumWeights(list: List<ShippingOption>) = sumQuantities(list)
