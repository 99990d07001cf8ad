package io.ralbetia.padamvx.userinfo.reset_password

import app.tracking.AnalyticsTracker

/** Sends the appear event of the screen named [event] through this tracker. */
internal fun AnalyticsTracker.trackAppearEvent(event: String) = AnalyticsTracker.trackAppearEvent(this, event)
