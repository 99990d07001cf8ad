package app.ui.adapter

import android.content.Context
import app.util.getStringResourceByName

/** Receiver form of app.util.getStringResourceByName, as the adapter calls it. */
fun Context.getStringResourceByName(aString: String): String = getStringResourceByName(this, aString)
