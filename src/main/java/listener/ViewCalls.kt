package listener

import android.view.View
import android.widget.TextView
import app.tracking.AnalyticsTracker

/** The view's tag as a String (the tag must be one). */
internal fun View.getTagString(): String = app.util.getTagString(this)

/** Bold, all-caps text. */
internal fun TextView.setBoldAllCaps() = app.util.setBoldAllCaps(this)

/** Tracks the appearance of the screen or element named [event]. */
internal fun AnalyticsTracker.trackAppearEvent(event: String) = AnalyticsTracker.trackAppearEvent(this, event)
