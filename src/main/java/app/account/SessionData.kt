package app.account

import org.json.JSONObject

/** The last profile response of the signed-in user, as received. */
class SessionData(@JvmField var json: JSONObject = JSONObject())
