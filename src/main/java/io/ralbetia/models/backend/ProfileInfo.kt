package io.ralbetia.models.backend

import org.json.JSONObject

/** The customer's notification preferences as last read from the server: the JSON and its id. */
class ProfileInfo {
    @JvmField var json = JSONObject()
    @JvmField var id: Int = 0
}
