package app.screen

import android.content.Context
import android.content.Intent
import io.ralbetia.padamvx.SplashActivity

/** The app's start screen: opening it runs the start again (parameters, session, territory). */
object ScreenClass {
    @JvmStatic
    fun newIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
}
