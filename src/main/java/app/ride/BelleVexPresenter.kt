package app.ride

/** The current-ride presenter: the reservation service, which holds the ride screen in its viewRef. */
typealias BelleVexPresenter = app.cache.bridge.ReservationService
