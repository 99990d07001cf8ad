package app.tracking

/**
 * The analytics tracker's calls as Kotlin functions, so Kotlin screens can name their arguments.
 * Each one sends through [tracker].
 */
class TrackerCalls(@JvmField val tracker: AnalyticsTracker) {
    fun trackClickSimple(sender: String, data: String) = AnalyticsTracker.trackClickSimple(tracker, sender, data)

    fun trackAppearEvent(event: String) = AnalyticsTracker.trackAppearEvent(tracker, event)

    fun trackClickEvent(event: String, fieldTag: String, i: Int, value: String?) =
        tracker.trackClickEvent(event, fieldTag, i, value)
}
