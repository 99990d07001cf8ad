/*
 * Runs queued spotlight views one at a time. processNext polls the head of the queue and registers
 * itself as that view's queue listener. It then skips the view when its preference key is already
 * marked true, waits for the target view to be laid out, or reveals it at once.
 * SpotlightView.dismiss calls processNext again through that listener, so the queue moves on only
 * as each spotlight ends.
 */
package app.popover;

import android.view.View;

import app.proposition.OnLayoutAction;
import app.ui4.CallbackStep;
import app.util.CommonUtilsKt;

import java.util.LinkedList;

import spotlight.PreferenceStore;
import spotlight.SpotlightOptions;
import spotlight.SpotlightPresenter;
import spotlight.SpotlightTarget;

import queue.QueueListener;

public final class SpotlightQueueRunner implements QueueListener {
    /**
     * Views waiting to be shown; poll takes from the head, so views added with add run in
     * insertion order.
     */
    public final LinkedList<SpotlightView> pendingQueue = new LinkedList<>();

    public final void processNext() {
        // An empty queue makes the call a no-op, which ends the chain of spotlights.
        if (!this.pendingQueue.isEmpty()) {
            SpotlightView spotlightView = this.pendingQueue.poll();
            // Registering here lets the view's dismiss route back into this runner to advance the
            // queue.
            spotlightView.setQueueListener(this);
            SpotlightPresenter presenter = spotlightView.presenter;
            if (presenter == null) {
                CommonUtilsKt.throwUninitializedProperty("presenter");
                throw null;
            }
            RevealAction revealAction = new RevealAction(spotlightView, 3);
            SpotlightOptions options = presenter.options;
            String key = options.preferenceKey;
            PreferenceStore preferenceStore = presenter.preferenceStore;
            // A null preference key is looked up under the empty string.
            String preferenceKey = key == null ? "" : key;
            // A stored true marks the spotlight as already shown; a missing key reads as false, so
            // unseen spotlights go on to be revealed.
            if (preferenceStore.preferences.getBoolean(preferenceKey, false)) {
                // Already shown: skip to the next queued spotlight
                QueueListener queueListener = options.queueListener;
                if (queueListener != null) {
                    ((SpotlightQueueRunner) queueListener).processNext();
                }
            } else {
                SpotlightTarget target = options.target;
                if (target != null) {
                    View targetView = target.view;
                    // Layout counts as pending only when both width and height are zero; a target
                    // with one nonzero dimension is revealed immediately.
                    if (targetView.getWidth() == 0 && targetView.getHeight() == 0) {
                        // Target not laid out yet: reveal once layout is done
                        SpotlightTarget layoutTarget = options.target;
                        if (layoutTarget != null) {
                            CallbackStep step = new CallbackStep(revealAction, 19);
                            CallbackStep wrappedStep = new CallbackStep(step, 18);
                            View view = layoutTarget.view;
                            CommonUtilsKt.checkNotNullParameter(view, "$this$globalLayoutListener");
                            // The reveal is handed to a global layout listener on the target view,
                            // and the method returns so that it does not also run now.
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutAction(view, 1, wrappedStep));
                        }
                        return;
                    }
                }
                // Reached with no target, or with a target that already has a size.
                revealAction.invoke();
            }
        }
    }

    /** Moves on from the dismissed spotlight to the next queued one: the same as processNext. */
    public final void dismissAll() {
        processNext();
    }
}
