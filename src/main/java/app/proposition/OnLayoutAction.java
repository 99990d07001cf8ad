/*
 * Global-layout listener that runs one of two deferred actions chosen by kind. Kind 0 waits until
 * a PropositionCarousel's adapter has created holders, then selects a proposition; any other kind
 * detaches from a view's observer and runs a callback.
 */
package app.proposition;

import app.invoice.InvoiceModel;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class OnLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public OnLayoutAction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override  // android.view.ViewTreeObserver$OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch(kind) {
            case 0: {
                // With no holders yet it returns without unregistering, so the check repeats on
                // every later layout pass until holders exist.
                if(((PropositionCarousel)target).getBookingsAdapter().holders.size() != 0) {
                    InvoiceModel proposition = (InvoiceModel)payload;
                    // A null payload falls back to clicking the first created holder; either way
                    // the listener then removes itself from the RecyclerView found in the
                    // carousel's root view.
                    if(proposition != null) {
                        ((PropositionCarousel)target).selectProposition(proposition);
                    }
                    else {
                        ((PropositionCarousel)target).onItemClicked(((PropositionViewHolder2)CollectionsKt.first(((PropositionCarousel)target).getBookingsAdapter().holders)));
                    }
                    ((RecyclerView)((PropositionCarousel)target).getRootView().findViewById(2131297368)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            }
            default: {
                // Removal comes before the callback, so it runs once even if the callback triggers
                // another layout.
                ViewTreeObserver observer = ((View)target).getViewTreeObserver();
                if(observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                }
                ((Function0)payload).invoke();
            }
        }
    }
}
