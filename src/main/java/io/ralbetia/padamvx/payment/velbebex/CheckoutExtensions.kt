package io.ralbetia.padamvx.payment.velbebex

import android.app.Activity
import android.os.Bundle
import app.model.Booking
import app.model.Customer
import app.model.Discount2
import app.tracking.AnalyticsTracker

/** The extras the screen was started with, or null. */
fun Activity.getIntentExtras(): Bundle? = intent.extras

fun AnalyticsTracker.trackClickSimple(event: String, fieldTag: String) = AnalyticsTracker.trackClickSimple(this, event, fieldTag)

fun AnalyticsTracker.trackAppearEvent(event: String) = AnalyticsTracker.trackAppearEvent(this, event)

/** Sends an event of type [type] (1 to 7) with [params] as its data. */
fun AnalyticsTracker.trackEvent(event: String, type: Int, params: HashMap<String, String>) =
    dispatchEvent(event, type, params)

/** The customer's current ride, as the list of propositions it stands for (empty when none). */
val Customer.propositions: List<Booking>
    get() = listOfNotNull(booking)

/** A proposition's discount items (the reductions it offers). */
val Booking.modifierItems: List<Discount2>
    get() = discounts

/** The discount profile this reduction item applies. */
var Discount2.discount: Int
    get() = discountProfileId
    set(value) {
        discountProfileId = value
    }

/** A date the model already holds parsed: returned as is, so dates and ISO texts compare alike. */
fun core.CoreUtils.Companion.parseIsoDate(date: java.util.Date): java.util.Date = date
