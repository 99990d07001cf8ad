package io.ralbetia.models.backend

/** An on-demand ride proposition (the search result a booking is made from). */
typealias PDRTProposition = app.model.Booking
