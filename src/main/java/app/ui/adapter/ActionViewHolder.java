/*
 * Row holder for a two-state action button. Row index 0 shows a saved icon and places label; other
 * rows show an add icon and add-place label. A click goes to a kind-0 ClickHandler that reports
 * the row's place to the header listener.
 */
package app.ui.adapter;

import app.R;
import app.model.PlaceLocation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.header.HeaderListener;
import app.util.CommonUtilsKt;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final HeaderListener listener;

    public ActionViewHolder(View rootView, HeaderListener headerListener) {
        super(rootView);
        CommonUtilsKt.checkNotNullParameter(headerListener, "listener");
        this.rootView = rootView;
        this.listener = headerListener;
    }

    /**
     * The text size is reset to 14 on every bind. The click handler captures address2, this holder
     * and i, so a null or blank address reaches the listener as null.
     */
    public final void bind(PlaceLocation address2, int i) {
        View view = this.rootView;
        if (i == 0) {
            ((ImageButton) view.findViewById(R.id.btn_action)).setImageDrawable(view.getContext().getDrawable(R.drawable.ic_saved));
        } else {
            ((ImageButton) view.findViewById(R.id.btn_action)).setImageDrawable(view.getContext().getDrawable(R.drawable.ic_add));
        }
        if (i == 0) {
            ((TextView) view.findViewById(R.id.tv_action)).setText(view.getContext().getString(R.string.places));
        } else {
            ((TextView) view.findViewById(R.id.tv_action)).setText(view.getContext().getString(R.string.add_place));
        }
        ((TextView) view.findViewById(R.id.tv_action)).setTextSize(14.0f);
        ((ImageButton) view.findViewById(R.id.btn_action)).setOnClickListener(new ClickHandler(address2, this, i, 0));
    }
}
