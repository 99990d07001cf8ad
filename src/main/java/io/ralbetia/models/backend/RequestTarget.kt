package io.ralbetia.models.backend

/** A personal equipment option a batch of requests was sent for: the same thing as ShippingOption. */
typealias RequestTarget = app.model.ShippingOption
