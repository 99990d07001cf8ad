/*
 * Casts a view to TextView for callers needing a (View) -> TextView? function.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView

object ViewToTextViewFunction : (View) -> TextView? {
	override fun  invoke(view: View): TextView? {
		return view as TextView
	}
}
