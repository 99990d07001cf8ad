package androidx.compose.ui.platform

/** The composition locals the app's composable lambdas read: e density, i layout direction. */
object Q_2 {
    @JvmField
    val e = LocalDensity

    @JvmField
    val i = LocalLayoutDirection
}
