/*
 * Shows stops as plain TextViews built in code, one row per item. Binding takes the name from a
 * NavNode or a PlaceLocation and otherwise falls back to the item's string form. The adapter keeps
 * the caller's list itself, so later changes show only after the usual notify calls.
 */
package app.ticket;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.NavNode;
import app.model.PlaceLocation;

/** The ride's intermediate stops, one name per row, in route order. */
public final class IntermediateStopsAdapter extends RecyclerView.Adapter<IntermediateStopsAdapter.Row> {
    public final ArrayList items;

    public IntermediateStopsAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // MATCH_PARENT width makes each row span the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        Object stop = items.get(position);
        String name;
        if (stop instanceof NavNode) {
            name = ((NavNode) stop).name;
        } else if (stop instanceof PlaceLocation) {
            name = ((PlaceLocation) stop).name;
        } else {
            // Any other item shows its String.valueOf text, so a null item shows as "null".
            name = String.valueOf(stop);
        }
        ((TextView) holder.itemView).setText(name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public Row(TextView view) {
            super(view);
        }
    }
}
