package app.resources

/** Which platform API a feature uses: 1 where the newer API is available (e.g. LocaleList on 24+), 0 otherwise. */
class ApiLevel(@JvmField val level: Int)
