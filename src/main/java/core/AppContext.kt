package core

/** The app's shared context and stores (preferences, providers). */
typealias AppContext = app.core.AppContext
