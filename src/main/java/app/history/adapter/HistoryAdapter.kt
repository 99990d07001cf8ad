package app.history.adapter

/** The list of past searches: the multi-type adapter's history mode. */
typealias HistoryAdapter = app.ui.adapter.MultiTypeAdapter
