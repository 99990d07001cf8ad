package app.account

/** A feature link setting (enabled flag and raw JSON) is a BaseConfig. */
typealias Link = BaseConfig
