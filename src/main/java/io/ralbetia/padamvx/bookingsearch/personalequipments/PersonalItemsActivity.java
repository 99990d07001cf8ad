/*
 * Lets the user set quantities for personal equipment items before a search, working on copies of
 * the search state's sorted ShippingOption list. onCreate copies each option into personalItems,
 * shows them through a MultiTypeAdapter and shows a policy link when the territory name is
 * non-empty. Item callbacks go to updateItemSelection, which sends an analytics event, stores the
 * quantity in the matching copy's priority and refreshes the list. Only the confirm button writes
 * personalItems back into state.sorted; going back leaves the search state as it was.
 */
package io.ralbetia.padamvx.bookingsearch.personalequipments;

import app.ui.adapter.MultiTypeAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.account3.Analytics;

import equipment.EquipmentListener;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewLink;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.model.ShippingOption;

import org.json.JSONObject;

import app.screen.BaseActivity;

import app.cache.bridge.RideProposalState;

import app.core4.TerritoryManager;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import app.util.CommonUtilsKt;

public final class PersonalItemsActivity extends BaseActivity implements EquipmentListener {
    /**
     * Created in onCreate over personalItems; updateItemSelection refreshes it after each change.
     */
    public MultiTypeAdapter personalEquipmentAdapter;
    public final LinkedHashMap _$_findViewCache;
    public final String screenName;
    public final String analyticsName;
    /**
     * Replaced in onCreate by the copied options; the confirm button publishes this list as the
     * search's sorted list.
     */
    public List personalItems;

    public PersonalItemsActivity() {
        super(false, 3);
        this._$_findViewCache = new LinkedHashMap<>();
        this.screenName = "Activity_PERSONAL_ITEMS_SELECTION";
        this.analyticsName = AnalyticsNames.screenEventKey(13);
        // Starts as an empty list so personalItems is never null before onCreate builds the copies.
        this.personalItems = Collections.emptyList();
    }

    @Override
    public final String getName() {
        return this.screenName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_personal_items);
        this.setTitle(this.getString(R.string.REBOOK_EP50_TITLE));
        ActionBar supportActionBar = this.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        Analytics instance = Analytics.instance;
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            AnalyticsTracker.trackAppearEvent(smsCodeManager, this.analyticsName);
        }
        RideProposalState inSearchState = Analytics.getSearchController().state;
        // Work on copies so the search state stays untouched until validation
        ArrayList choices = new ArrayList();
        Iterator iterator = inSearchState.sorted.iterator();

        while (iterator.hasNext()) {
            ShippingOption i = (ShippingOption) iterator.next();
            // Each field is assigned across, so the copy is a new ShippingOption whose extras map
            // and json object are the same instances as the original's; only changes to the copy's
            // own fields, such as priority, stay out of the search state.
            ShippingOption itemToChoice = new ShippingOption();
            HashMap hashMap = i.extras;
            itemToChoice.extras = hashMap;
            JSONObject jSONObject = i.json;
            itemToChoice.json = jSONObject;
            itemToChoice.id = i.id;
            itemToChoice.priority = i.priority;
            itemToChoice.name = i.name;
            itemToChoice.description = i.description;
            itemToChoice.rates = i.rates;
            choices.add(itemToChoice);
        }
        this.personalItems = choices;
        ((androidx.recyclerview.widget.RecyclerView)
                this._$_findCachedViewById(R.id.rv_personal_equipment)).
                setLayoutManager(new LinearLayoutManager(this));
        this.personalEquipmentAdapter = new MultiTypeAdapter(this,
                this.personalItems, this);
        ((RecyclerView) this._$_findCachedViewById(R.id.rv_personal_equipment)).
                setAdapter(this.personalEquipmentAdapter);
        TerritoryManager territoryManager = TerritoryManager.instance;
        // The value read here is used as the URL the policy link opens.
        String policyLink = TerritoryManager.getTerritoryName();
        ((PUITextviewLink) this._$_findCachedViewById(R.id.tv_see_equipment_policy)).setText(this.getString(R.string.HELP_AND_CONTACT));
        // A null or empty value hides the link; any other value makes it visible and opens it with
        // ACTION_VIEW in an app that handles the URI.
        if (policyLink != null && policyLink.length() != 0) {
            PUITextviewLink tv2 = (PUITextviewLink) this._$_findCachedViewById(R.id.tv_see_equipment_policy);
            CommonUtilsKt.makeVisible(tv2);
            ((PUITextviewLink) this._$_findCachedViewById(R.id.tv_see_equipment_policy)).
                    setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(policyLink))));
        } else {
            View tv = this._$_findCachedViewById(R.id.tv_see_equipment_policy);
            // 4 is View.INVISIBLE: the link is hidden but keeps its space in the layout.
            tv.setVisibility(4);
        }
        this.setupActionButton();
    }

    /**
     * Called again after every item change; each call sets the same text and replaces the click
     * listener with an equivalent one.
     */
    public final void setupActionButton() {
        ((PUIButtonPrimary) this._$_findCachedViewById(R.
                id.button_validate)).setText(this.getString(R.string.CONFIRM));
        ((PUIButtonPrimary) this._$_findCachedViewById(R.
                id.button_validate)).setAllCaps(false);
        ((PUIButtonPrimary) this._$_findCachedViewById(R.
                id.button_validate)).setOnClickListener(view -> {
                    // Publishes the copies, so quantities chosen here reach the search's sorted
                    // list only on confirm.
                    Analytics.getSearchController().state.sorted = this.personalItems;
                    finish();
                });
    }

    @Override
    public final void onItemChanged(int quantity, String viewType, String itemName) {
        this.updateItemSelection(quantity, viewType, itemName);
    }

    @Override
    public final void onItemSelected(int quantity, String viewType, String itemName) {
        this.updateItemSelection(quantity, viewType, itemName);
    }

    public final void updateItemSelection(int quantity, String viewType, String itemName) {
        // The event carries itemName as Item and viewType as Type.
        HashMap properties = AnalyticsNames.mapOfTwo("Item", itemName, "Type", viewType);
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            smsCodeManager.dispatchEvent(this.analyticsName, 3, properties);
        }
        ShippingOption selected = null;
        Iterator iterator = this.personalItems.iterator();
        while (iterator.hasNext()) {
            ShippingOption candidate = (ShippingOption) iterator.next();
            // The match compares the option's name with viewType, not itemName, and the first
            // option with that name wins. With no match no quantity is stored, but the event is
            // still sent and the list still refreshed.
            if (Objects.equals(candidate.name, viewType)) {
                selected = candidate;
                break;
            }
        }
        if (selected != null) {
            // priority holds the chosen quantity for the option.
            selected.priority = quantity;
        }
        RecyclerView.Adapter adapter = this.personalEquipmentAdapter;
        // Rebinds every row, since the changed row's position is not tracked.
        adapter.notifyDataSetChanged();
        this.setupActionButton();
    }

    @Override
    public final void onBackPressed() {
        // Records a back click, if a tracker is set, before leaving; personalItems is dropped
        // without touching the search state.
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            String string = this.getString(R.string.BACK);
            AnalyticsTracker.trackClickSimple(smsCodeManager, this.analyticsName, string);
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow records the same back click, then calls BaseActivity's onBackPressed
        // directly so the event is not recorded a second time by this class's override.
        if (item.getItemId() == android.R.id.home) {
            AnalyticsTracker smsCodeManager = Analytics.userProfile;
            if (smsCodeManager != null) {
                String string = this.getString(R.string.BACK);
                AnalyticsTracker.trackClickSimple(smsCodeManager, this.analyticsName, string);
            }
            super.onBackPressed();
        }
        return true;
    }

    // Looks a view up once and keeps it cached by id
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap map = this._$_findViewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = this.findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    public static final int PERSONAL_EQUIPMENT_GO_BACK = 0;
}
