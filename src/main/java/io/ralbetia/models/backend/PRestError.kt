package io.ralbetia.models.backend

/** A failed API request: the server's message and the HTTP or API error code. */
data class PRestError(@JvmField val message: String?, @JvmField val code: Int?)
