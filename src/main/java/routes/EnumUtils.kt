package routes

import android.app.Activity
import app.screen.Destinations
import app.screen.NamedDestination
import routing.navigate

/** Navigation from the deep-link dispatcher, which is only a passage: each call ends it. */
object EnumUtils {
    /** Opens the home screen (the main activity) and closes the dispatcher. */
    @JvmStatic
    fun openHome(activity: Activity) {
        navigate(activity, Destinations.main, null)
        activity.finish()
    }

    /** Opens destination with the extras (null for none) and closes the dispatcher. */
    @JvmStatic
    fun navigateTo(activity: Activity, destination: NamedDestination, externalExtras: HashMap<String, Any>?) {
        @Suppress("UNCHECKED_CAST")
        navigate(activity, destination, externalExtras as HashMap<String, Any?>?)
        activity.finish()
    }
}
