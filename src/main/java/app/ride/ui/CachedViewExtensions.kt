package app.ride.ui

import android.view.View
import app.util.makeGone

/** Cached view lookups return View?; the views the callbacks hide are always in the layout. */
fun View?.makeGone() = this!!.makeGone()
