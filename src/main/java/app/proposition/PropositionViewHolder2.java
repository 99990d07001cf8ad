/*
 * Base proposition holder: bind stores the item and installs a click listener on the view returned
 * by getView, and select and deselect toggle that view's selected state. FixedLineHolder overrides
 * these methods and calls super first.
 */
package app.proposition;

import app.model.Booking;
import app.util.CommonUtilsKt;
import app.invoice.InvoiceModel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PropositionViewHolder2 extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final PropositionCarousel listener;
    public InvoiceModel proposition;
    public final View view;

    public PropositionViewHolder2(View view, PropositionCarousel listener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.view = view;
        this.listener = listener;
        // Starts as an empty Booking so proposition is non-null before the first bind.
        this.proposition = new Booking();
    }

    public void bind(InvoiceModel proposition, int propositionIndex, int availableMinutes, int arrivalTimeSec) {
        CommonUtilsKt.checkNotNullParameter(proposition, "proposition");
        this.proposition = proposition;
        this.getView().setOnClickListener(new com.google.android.material.textfield.a_2(11, this));
    }

    public View getView() {
        return this.view;
    }

    public void select() {
        this.getView().setSelected(true);
    }

    public void deselect() {
        this.getView().setSelected(false);
    }
}
