package app.core4

/** The app's preference store, as held by [TerritoryManager.storage]; implemented by AppPreferences. */
interface Storage
