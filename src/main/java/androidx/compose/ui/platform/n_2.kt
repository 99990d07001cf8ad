package androidx.compose.ui.platform

/** The inspector info of modifiers that report none (Compose's NoInspectorInfo). */
object n_2 {
    @JvmField
    val D1: InspectorInfo.() -> Unit = NoInspectorInfo
}
