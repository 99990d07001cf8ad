package app.ui.history

/** The screen that owns the search-history rows. */
interface HistoryListener
