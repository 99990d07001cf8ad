package screens

/** A screen that reloads its content after one of its parts has changed data. */
interface RefreshableScreen {
    fun refresh()
}
