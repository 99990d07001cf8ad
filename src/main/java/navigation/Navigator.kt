package navigation

import app.screen.NamedDestination
import routing.navigate

/** Opens a screen from an activity or a fragment, extras travelling under "extra-hashmap". */
object Navigator {
    @JvmStatic
    fun open(source: Any, destination: NamedDestination, extras: HashMap<String, Any?>?) {
        navigate(source, destination, extras)
    }
}
