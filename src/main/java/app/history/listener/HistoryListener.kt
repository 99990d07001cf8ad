package app.history.listener

typealias HistoryListener = app.ui.history.HistoryListener
