/*
 * Lets the user pick a territory from TerritoryManager's list, filter it with a search field and
 * see the current territory at the top. When no territory has been chosen yet, the action bar and
 * up navigation are hidden, and back closes the whole task instead of just this screen. onCreate
 * builds the current-territory block, then attaches a TerritoryAdapter to the list and feeds
 * search text to it. It then sets the save button, search title and empty-results block. Each view
 * is reached through findCachedViewById.
 */
package io.ralbetia.padamvx.userinfo.account.territory;

import app.account.Territory;
import app.resources.AppUtils;
import app.core3.ViewHolder;
import app.core4.TerritoryManager;
import app.config.ResourceIds;
import app.screen.BaseActivity;
import app.territory.TerritoryAdapter;
import territories.TerritoryListener;
import app.util.CommonUtilsKt;
import views.NoTerritoriesHolder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.d1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puiedittext.PUIEdittextSimple;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class TerritorySelectionActivity extends BaseActivity implements TerritoryListener {

    public static final int NO_VALUE;

    public final String activityName = "Activty_TERRITORY_SELECTION";
    /**
     * Keyed by boxed view id and filled lazily by findCachedViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public ViewHolder mTerritoryThumbnailView;
    public NoTerritoriesHolder mNoTerritoryFoundView;
    public TerritoryAdapter mAdapter;
    /**
     * Points to TerritoryManager.territories once onCreate runs; this is the list the adapter
     * shows.
     */
    public ArrayList territoryList;

    public TerritorySelectionActivity() {
        super(false, 3);
    }

    @Override
    public final String getName() {
        return this.activityName;
    }

    static {
        NO_VALUE = 0;
    }

    // Returns the view with the given id, caching it after the first lookup.
    public final View findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(valueOf);
        // Only found views are cached; a missing id is looked up again on every call.
        if (view == null && (view = findViewById(i)) != null) {
            linkedHashMap.put(valueOf, view);
        }
        return view;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // With no territory chosen, finishAffinity also closes the activities below this one in
        // the task, so the user cannot go back to a screen that needs a territory.
        if (TerritoryManager.currentTerritory.isKeyEmpty()) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_territory_selection);
        // On a first run, with an empty key, the user has no way to leave except by choosing a
        // territory or pressing back. The action bar is hidden and its home and up controls are
        // turned off; each step null-checks the bar.
        if (TerritoryManager.currentTerritory.isKeyEmpty()) {
            androidx.appcompat.app.ActionBar supportActionBar4 = getSupportActionBar();
            if (supportActionBar4 != null) {
                supportActionBar4.hide();
            }
            androidx.appcompat.app.ActionBar supportActionBar5 = getSupportActionBar();
            if (supportActionBar5 != null) {
                supportActionBar5.setDisplayHomeAsUpEnabled(false);
            }
            androidx.appcompat.app.ActionBar supportActionBar6 = getSupportActionBar();
            if (supportActionBar6 != null) {
                supportActionBar6.setHomeButtonEnabled(false);
            }
        }
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.block_current_territory);
        CommonUtilsKt.checkNotNullExpression(linearLayout, "block_current_territory");
        // The thumbnail shows the current territory's area name even when no territory has been
        // chosen yet.
        this.mTerritoryThumbnailView = new ViewHolder(this, linearLayout, TerritoryManager.currentTerritory.geography.areaName);
        ((PUIEdittextSimple) findCachedViewById(R.id.et_search_territory)).setHint(getString(R.string.HINT_TERRITORY));
        // One decoration instance is created here and added to the list after the adapter is set.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        this.territoryList = TerritoryManager.territories;
        ((RecyclerView) findCachedViewById(R.id.rv_territory_list)).removeItemDecoration(itemDecoration);
        ((RecyclerView) findCachedViewById(R.id.rv_territory_list)).removeAllViews();
        ((RecyclerView) findCachedViewById(R.id.rv_territory_list)).setLayoutManager(new LinearLayoutManager(this));
        // The current territory is only passed on when one is already chosen.
        Territory territory = null;
        // The adapter receives null for a first-time choice, so it has no current territory to
        // mark.
        if (!TerritoryManager.currentTerritory.isKeyEmpty()) {
            territory = TerritoryManager.currentTerritory;
        }
        ArrayList arrayList = this.territoryList;
        if (arrayList != null) {
            // The activity is passed twice: once as the context and once as the TerritoryListener
            // for selections.
            this.mAdapter = new TerritoryAdapter(arrayList, this, this, territory);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rv_territory_list);
            TerritoryAdapter territoryAdapter2 = this.mAdapter;
            if (territoryAdapter2 != null) {
                recyclerView.setAdapter(territoryAdapter2);
                PUIEdittextSimple pUIEdittextSimple = (PUIEdittextSimple) findCachedViewById(R.id.et_search_territory);
                TerritoryAdapter territoryAdapter3 = this.mAdapter;
                if (territoryAdapter3 != null) {
                    // Text typed in the search field reaches the adapter through this watcher,
                    // which is built around the adapter.
                    pUIEdittextSimple.addTextChangedListener(new d1_2(8, territoryAdapter3));
                    ((RecyclerView) findCachedViewById(R.id.rv_territory_list)).addItemDecoration(itemDecoration);
                    PUIButtonPrimary pUIButtonPrimary = (PUIButtonPrimary) findCachedViewById(R.id.btn_validate_territory);
                    pUIButtonPrimary.setText(getString(R.string.TERRITORY_SAVE));
                    // The save button starts disabled; nothing in onCreate enables it.
                    pUIButtonPrimary.setEnabled(false);
                    TextView textView = (TextView) findCachedViewById(R.id.tv_search_territory_title);
                    textView.setText(getString(R.string.LABEL_SEARCH_COUNTRY));
                    int defaultValue = ResourceIds.DEFAULT_VALUE;
                    // The no-results icon is tinted with the grey_cc color before it is shown.
                    Drawable tintDrawable = AppUtils.tintDrawable(this, R.drawable.ic_no_results_2, R.color.grey_cc);
                    ((ImageView) findCachedViewById(R.id.img_no_territories)).setImageDrawable(tintDrawable);
                    String string = getString(R.string.LABEL_NO_TERRITORY_FOUND);
                    CommonUtilsKt.checkNotNullExpression(string, "getString(R.string.LABEL_NO_TERRITORY_FOUND)");
                    LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.block_no_territories);
                    CommonUtilsKt.checkNotNullExpression(linearLayout2, "block_no_territories");
                    NoTerritoriesHolder noTerritoriesHolder2 = new NoTerritoriesHolder(this, linearLayout2, string);
                    this.mNoTerritoryFoundView = noTerritoriesHolder2;
                    View view = noTerritoriesHolder2.mView;
                    CommonUtilsKt.checkNotNullExpression(view, "mView");
                    // The no-territories block is hidden at start and only becomes visible if
                    // something outside onCreate shows it.
                    CommonUtilsKt.hide(view);
                    return;
                }
                CommonUtilsKt.throwUninitializedProperty("mAdapter");
                throw null;
            }
            CommonUtilsKt.throwUninitializedProperty("mAdapter");
            throw null;
        }
        CommonUtilsKt.throwUninitializedProperty("mTerritoryList");
        throw null;
    }
}
