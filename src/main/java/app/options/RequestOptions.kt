package app.options

/** Option flags of a request (a bit set). */
class RequestOptions(@JvmField val flags: Int)
