package app.address

/** An address found for the search screen: the place it returns. */
typealias AddressResult = app.cache.bridge.Place
