package androidx.compose.ui.platform

/** The node that owns a layout; placement reads its padding through the concrete holder. */
interface U_2
