/*
 * Shows each entry of a LinkedHashMap as one row, with the key as text and the value as a
 * read-only star rating, in the map's insertion order.
 */
package category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Read-only list of rated categories: one row per entry of the map (label to rating), in the
 * map's order, showing the label and its rating as stars.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Row> {
    public final Context context;
    public final ArrayList<Map.Entry> entries;
    public final int kind;

    public CategoryAdapter(Context context, LinkedHashMap categories, int kind) {
        this.context = context;
        // The entries are taken once here, so keys put into the map later get no row.
        this.entries = new ArrayList<Map.Entry>(categories.entrySet());
        this.kind = kind;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's own context, not the parent's.
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        // The key is shown through String.valueOf, so a null key reads as "null".
        Map.Entry entry = entries.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_rate_title)).setText(String.valueOf(entry.getKey()));
        RatingBar ratingBar = (RatingBar) holder.itemView.findViewById(R.id.rb_rate);
        // Indicator mode keeps the user from changing the stars.
        ratingBar.setIsIndicator(true);
        // The value must be a Number; an Integer 4 shows four stars.
        ratingBar.setRating(((Number) entry.getValue()).floatValue());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public Row(View itemView) {
            super(itemView);
        }
    }
}
