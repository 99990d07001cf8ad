package io.ralbetia.models.backend

import java.io.Serializable

/**
 * A marketing message shown full page: its title, text and picture addresses. Any of them may be
 * missing.
 */
class PMarketingEvent(
    var title: String? = null,
    var description: String? = null,
    var images: List<String>? = null,
) : Serializable
