package io.ralbetia.models.backend

/** The search request a trip search answered. */
typealias PRequestInfo = app.model.ReservationInfo
