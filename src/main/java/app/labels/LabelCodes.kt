package app.labels

import app.tracking.AnalyticsNames

/** The analytics labels of the screens, by screen number (22 gives "screen_Upcoming-Ride"). */
object LabelCodes {
    @JvmStatic
    fun label(screen: Int): String = AnalyticsNames.screenEventKey(screen)
}
