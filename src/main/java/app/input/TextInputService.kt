package app.input

import android.view.View

/** The text input of a view: the IME connects through this view. */
class TextInputService(val view: View)
