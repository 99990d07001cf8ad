package app.compose2

// Moved verbatim from DispatchingLambda.kt: kinds 20 and 21, which use copied Compose layout
// internals (g0_2, T_2, w_2, v_2) that nothing creates. They stay out of the build.
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.T_2

// From DispatchingLambda.onDisposableEffect (kind 21 took the last branch):
            else -> DisposeAction(4, captured as T_2)

// From DispatchingLambda.invoke:
            20 -> {
                val it = p1 as g0_2
                val owner = captured as androidx.compose.ui.platform.w_2
                if (it.d.contains(it)) {
                    val snapshotObserver = owner.a.getSnapshotObserver()
                    snapshotObserver.observeReads(it, owner.v, androidx.compose.ui.platform.v_2(it, 0, owner))
                }
                Unit
            }

            21 -> onDisposableEffect(p1 as ActionButtonCreator)
