package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.screen.ActivityDestination
import app.screen.Destinations
import app.screen.NamedDestination
import routing.navigate

/** Opens screens from an activity or a fragment, extras travelling as one map under "extra-hashmap". */
object Navigator {
    @JvmStatic
    fun open(source: Any, destination: NamedDestination, extras: HashMap<String, Any?>?) {
        navigate(source, destination, extras)
    }

    /**
     * Opens [destination]; with [clearTop] the screens above an open instance of it are closed and
     * that instance gets the new extras.
     */
    @JvmStatic
    fun navigateTo(source: Any, destination: NamedDestination, extras: HashMap<String, *>?, clearTop: Boolean) {
        val context: Context = if (source is Fragment) source.requireContext() else source as Context
        val intent = (destination as ActivityDestination).createIntent(context)
        if (extras != null) {
            val bundle = Bundle()
            bundle.putSerializable("extra-hashmap", HashMap(extras))
            intent.putExtras(bundle)
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        context.startActivity(intent)
    }

    /** Starts the app again from its main screen in a fresh task, the current screens closed. */
    @JvmStatic
    fun restartToHome(activity: Activity) {
        val intent = Destinations.main.createIntent(activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
