package app.util

/** The receiver of the JSON reading helpers (optFirstString). */
object JsonScope
