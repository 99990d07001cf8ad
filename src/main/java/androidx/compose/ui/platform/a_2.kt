package androidx.compose.ui.platform

import app.frame.ComposerInterface

/** A composable content lambda, run with the composer and its changed flags. */
fun interface a_2 {
    fun a(composer: ComposerInterface, changed: Int): Any?
}
