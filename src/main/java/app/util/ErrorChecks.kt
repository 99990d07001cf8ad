package app.util

import io.ralbetia.models.backend.PRestError

/** Whether any of the per-request [results] is a failed request. */
fun containsError(results: List<*>): Boolean = results.any { it is PRestError }
