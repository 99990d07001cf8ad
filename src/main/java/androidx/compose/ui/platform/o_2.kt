package androidx.compose.ui.platform

import app.layout.actions.SnapshotStateObserver

/** The owner of a layout tree: it keeps the snapshot observer that the tree's nodes read state through. */
interface o_2 {
    fun getSnapshotObserver(): SnapshotStateObserver
}
