package app.helpers

import android.os.Bundle
import app.navigation.controller.NavigationController

/** Navigates [controller] to [destination] with [arguments]. */
fun navigateTo(controller: NavigationController, destination: Any?, arguments: Bundle?) {
    controller.navigate(destination, arguments)
}
