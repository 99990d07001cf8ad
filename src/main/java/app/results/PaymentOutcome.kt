package app.results

/**
 * A payment that went through: [id] is the hosted payment's customer token ([kind] 1) or the
 * payment processor's payment intent id ([kind] 2).
 */
class PaymentOutcome(@JvmField val id: String, @JvmField val kind: Int)
