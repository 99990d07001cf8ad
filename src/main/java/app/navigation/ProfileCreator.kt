package app.navigation

import app.screen.NamedDestination
import routing.navigate

/** Opens a screen from a result callback, passing the extras map to it. */
object ProfileCreator {
    @JvmStatic
    fun open(source: Any, destination: NamedDestination, extras: HashMap<String, Any?>?) = navigate(source, destination, extras)
}
