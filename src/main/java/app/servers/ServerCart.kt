package app.servers

/** The store of server endpoints (built-in and user-added). */
typealias ServerCart = app.cart.CartImpl
