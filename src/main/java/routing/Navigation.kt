package routing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.screen.ActivityDestination
import app.screen.NamedDestination
import navigator.Navigator

/**
 * Opens [destination] from an activity or a fragment. Extras travel as one serialized map under
 * "extra-hashmap". A fragment screen opens as the Navigator hosts it (the main screen's drawer
 * fragment, or the container activity).
 */
fun navigate(source: Any, destination: NamedDestination, extras: HashMap<String, Any?>?) {
    if (destination !is ActivityDestination) {
        Navigator.startScreen(if (source is Fragment) source.requireActivity() else source as Activity, destination, extras)
        return
    }
    val context: Context = if (source is Fragment) source.requireContext() else source as Context
    val intent = (destination as ActivityDestination).createIntent(context)
    if (extras != null) {
        val bundle = Bundle()
        bundle.putSerializable("extra-hashmap", extras)
        intent.putExtras(bundle)
    }
    context.startActivity(intent)
}

fun doNavigation(source: Any, destination: NamedDestination, extras: HashMap<String, Any?>?) = navigate(source, destination, extras)

/** Leaves the current screen. */
fun navigateBack(activity: Activity) = activity.finish()
