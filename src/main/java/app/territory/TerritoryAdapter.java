package app.territory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.Territory;
import app.search.adapters.SearchFilter;
import app.ui.handlers.MultiClickListener;
import io.ralbetia.padamvx.R;
import territories.TerritoryListener;

import java.util.ArrayList;

/**
 * The territory list of the territory selection screen. source is the full list; territoryNames is the
 * shown (filtered) list, without the selected territory, which the screen shows in its own block.
 * Row taps go to MultiClickListener's territory case, which swaps the selection in and out of the list.
 */
public final class TerritoryAdapter extends RecyclerView.Adapter<TerritoryViewHolder> implements Filterable {

    /** MultiClickListener's territory case. */
    public static final int CLICK_KIND_TERRITORY = 2;

    public final ArrayList<Territory> source;
    public final Context context;
    public final TerritoryListener listener;
    public Territory selectedTerritory;
    public final ArrayList<Territory> territoryNames;
    public final ArrayList<TerritoryViewHolder> holders = new ArrayList<>();
    private SearchFilter filter;

    public TerritoryAdapter(ArrayList<Territory> source, Context context, TerritoryListener listener, Territory selectedTerritory) {
        this.source = source;
        this.context = context;
        this.listener = listener;
        this.selectedTerritory = selectedTerritory;
        this.territoryNames = territoriesFrom(source);
        if (selectedTerritory != null) {
            for (int i = 0; i < territoryNames.size(); i++) {
                if (territoryNames.get(i).key.equals(selectedTerritory.key)) {
                    territoryNames.remove(i);
                    break;
                }
            }
        }
    }

    /** A copy of the full list, so filtering the shown list leaves the source intact. */
    public static ArrayList<Territory> territoriesFrom(ArrayList<Territory> source) {
        return new ArrayList<>(source);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter(this, CLICK_KIND_TERRITORY);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return territoryNames.size();
    }

    @Override
    public TerritoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_territory, parent, false);
        TerritoryViewHolder holder = new TerritoryViewHolder(view, context);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(TerritoryViewHolder holder, int position) {
        Territory territory = territoryNames.get(position);
        String name = territory.geography.areaName;
        ((TextView) holder.itemView.findViewById(R.id.tv_territory_name)).setText(name);
        holder.selectionView.setSelected(false);
        holder.itemView.setOnClickListener(new MultiClickListener(holder, name, territory.key, CLICK_KIND_TERRITORY));
    }
}
