package app.compose2

import app.deeplink.DeeplinkPath
import app.navigation.Destination
import app.navigator.Navigator
import app.screens.ReservationsScreen
import app.screens.Screen
import app.screens.ScreenCatalog
import io.ralbetia.padamvx.MainActivity

// Tag 28 of DispatchThunk.performAction, moved here verbatim while MainActivity is not built:
// opens the screen named by the activity's deeplink extras.
fun performDeeplinkAction(tag: Int, payload: Any?) {
        when (tag) {
            28 -> {
                val activity = payload as MainActivity
                var handled: Any? = null
                val extras = activity.extrasMap()
                if (extras != null) {
                    val path = extras["extra-deeplink-path"] as? String
                    if (path != null) {
                        val data = activity.extrasMap()?.get("extra-deeplink-data") as? HashMap<String, Any>
                        var arguments: HashMap<String, Any>? = null
                        if (data != null) {
                            arguments = activity.extrasMap()
                            if (arguments != null) {
                                for (item in data.entries) {
                                    arguments[item.key] = item.value
                                }
                            } else {
                                data.remove("extra-deeplink-data")
                            }
                        }
                        // Reservation and booking paths both open ReservationsScreen.
                        val destination: Destination? =
                            if (path == DeeplinkPath.RESERVATION.path || path == DeeplinkPath.BOOKING.path) {
                                ReservationsScreen.instance
                            } else {
                                null
                            }
                        if (destination != null) {
                            Navigator.navigateTo(activity, destination, arguments, false)
                            return
                        }
                        var screen: Screen? = null
                        if (path == DeeplinkPath.RESET_PASSWORD.path) {
                            screen = ScreenCatalog.resetPassword
                            handled = screen
                        }
                        if (handled != null) {
                            Navigator.openScreen(activity, screen, arguments)
                            return
                        }
                        // A path that matches no known screen opens the default screen.
                        activity.openDefaultScreen()
                        handled = Unit
                    }
                }
                // Missing extras or a missing path also end on the default screen.
                if (handled == null) {
                    activity.openDefaultScreen()
                }
            }
        }
}
