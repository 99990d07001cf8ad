package app.core

import android.content.Context
import app.ui3.AppPreferences

/** The app's local preference stores (general, tutorial, popup), read through this context. */
fun Context.localData(): AppPreferences = AppPreferences(this)
