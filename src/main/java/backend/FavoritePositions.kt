package backend

/** A customer's two favourite places (first = home, second = office). */
typealias FavoritePositions = app.model.HomeOffice
