package app.ui.compose

import app.model.Booking2
import org.json.JSONObject

/** The booking's server JSON, as passed on in deep-link extras. */
val Booking2.payload: JSONObject
    get() = json
