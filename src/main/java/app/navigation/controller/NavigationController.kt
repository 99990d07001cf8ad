package app.navigation.controller

import android.os.Bundle

/** Moves a screen's content to another destination. */
interface NavigationController {
    fun navigate(destination: Any?, arguments: Bundle?)
}
