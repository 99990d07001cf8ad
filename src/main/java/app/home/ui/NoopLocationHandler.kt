/*
 * Accepts any Location and does nothing with it.
 */
package app.home.ui

import android.location.Location

object NoopLocationHandler : (Location) -> Unit {
    override fun invoke(p1: Location) {
    }
}
