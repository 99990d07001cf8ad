/*
 * Lets the user set how many seats of each passenger type to book. The passenger list comes from
 * the search state's traveler ids when the activity is constructed; onCreate reads the territory's
 * capacity and bus settings, then shows the active entries through a PassengerAdapter. Each item
 * callback goes to chooseSeat, which stores the quantity on the matching entry, sends an analytics
 * event and calls updateView. updateView enables the confirm button only while the summed counts
 * are non-zero, and confirming writes the list into state.entries.
 */
package io.ralbetia.padamvx.bookingsearch.seats;

import app.account.Territory;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.Analytics;

import equipment.EquipmentListener;

import app.credits.FormularKind;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.model.ItemParser;
import app.model.PaymentConfig;

import app.passenger.PassengerAdapter;

import app.screen.BaseActivity;

import app.settings.BusSettings;
import app.settings.ItemSettings;

import app.core4.TerritoryManager;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import app.util.CommonUtilsKt;

public final class SeatActivity extends BaseActivity implements EquipmentListener {
    public final LinkedHashMap _$_findViewCache;
    /**
     * True only when bus settings exist, are enabled and allow more than zero accessible seats;
     * the same value is passed to the search state through setFirstFlag.
     */
    public boolean allowAutoAssign;
    public final String screenName;
    public final String analyticsName;
    /**
     * The list returned by getTravelerIds; chooseSeat changes its entries in place and confirm
     * stores this list as state.entries.
     */
    public final ArrayList passengers;
    public PassengerAdapter passengerSeatAdapter;
    /**
     * Accessible seat limit, 2 until onCreate reads it from the bus settings.
     */
    public int seatCount;
    /**
     * Seat capacity, 10 until onCreate replaces it with the territory's booking capacity.
     */
    public int maxSeats;

    public SeatActivity() {
        super(false, 3);

        _$_findViewCache = new LinkedHashMap<>();

        this.screenName = "Activity_SEATS_SELECTION";
        this.analyticsName = AnalyticsNames.screenEventKey(12);
        Analytics instance = Analytics.instance;
        // Read in the constructor, so the search state must already hold its travelers before the
        // activity is created.
        this.passengers = Analytics.getSearchController().state.getTravelerIds();
        this.maxSeats = 10;
        this.seatCount = 2;
    }

    @Override
    public final String getName() {
        return this.screenName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_seat);
        this.setTitle(this.getString(R.string.REBOOK_SEAT_MAP_TITLE));
        ActionBar supportActionBar = this.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        Territory territory = TerritoryManager.currentTerritory;
        // Overwrites the default of 10 in every case; the accessible-seat values below change only
        // when both extras and bus settings are present.
        this.maxSeats = territory.booking.capacity;
        ItemSettings territoryExtra = territory.extras;
        if (territoryExtra != null) {
            BusSettings busSettings = territoryExtra.getBusSettings();
            if (busSettings != null) {
                this.seatCount = busSettings.getMaxAccessSeats();
                // Example: enabled settings with 0 accessible seats give false; enabled settings
                // with 3 give true.
                this.allowAutoAssign = busSettings.isEnabled() && this.seatCount > 0;
                Analytics instance = Analytics.instance;
                // Without bus settings the search state's flag is left untouched.
                Analytics.getSearchController().state.setFirstFlag(this.allowAutoAssign);
            }
        }
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            AnalyticsTracker.trackAppearEvent(smsCodeManager, this.analyticsName);
        }
        ((RecyclerView) this._$_findCachedViewById(R.id.rv_seat)).
                setLayoutManager(new LinearLayoutManager(this));
        this.passengerSeatAdapter = new PassengerAdapter(this,
                CommonUtilsKt.filterActive(this.passengers), this.maxSeats,
                this.seatCount, this);
        ((RecyclerView) this._$_findCachedViewById(R.id.rv_seat))
                .setAdapter(this.passengerSeatAdapter);
        ((PUIButtonPrimary) this._$_findCachedViewById(R.id.button_validate))
                .setText(this.getString(R.string.CONFIRM));
        ((PUIButtonPrimary) this._$_findCachedViewById(R.id.button_validate))
                .setAllCaps(false);
        this.updateView();
    }

    // The validate button only works once at least one seat is chosen
    public final void updateView() {
        int[] ints = new int[1];
        // Example: counts 0 and 0 sum to 0 and the button is disabled; counts 2 and 1 sum to 3 and
        // it is enabled.
        ints[0] = CommonUtilsKt.sumCounts(this.passengers);
        boolean enable = ints[0] != 0;
        if (enable == false) {
            PUIButtonPrimary button = (PUIButtonPrimary) this._$_findCachedViewById(R.id.button_validate);
            button.setEnabled(false);
        } else {
            PUIButtonPrimary button = (PUIButtonPrimary) this._$_findCachedViewById(R.id.button_validate);
            button.setEnabled(true);
            ((PUIButtonPrimary) this._$_findCachedViewById(R.id.button_validate)).setOnClickListener(view -> {
                // The counts chosen here become the search's seats.
                Analytics.getSearchController().state.entries = this.passengers;
                finish();
            });
        }
    }

    @Override
    public final void onItemChanged(int quantity, String viewType, String itemName) {
        this.chooseSeat(quantity, viewType, itemName);
    }

    @Override
    public final void onItemSelected(int quantity, String viewType, String itemName) {
        this.chooseSeat(quantity, viewType, itemName);
    }

    public final void chooseSeat(int quantity, String viewType, String itemName) {
        // The view type string is parsed into the numeric type compared with each entry's type.
        int id = ItemParser.parseType(viewType);

        PaymentConfig selected = null;
        Iterator iterator = this.passengers.iterator();

        while (iterator.hasNext()) {
            PaymentConfig itemPayment = (PaymentConfig) iterator.next();
            // The first entry of that type gets the quantity in timeout; an unmatched type changes
            // nothing but is still sent and refreshed.
            if (itemPayment.type == id) {
                selected = itemPayment;
                break;
            }
        }

        if (selected != null) {
            selected.timeout = quantity;
        }

        HashMap properties = new HashMap();
        properties.put("Item", itemName);
        String string;
        // Each of kinds 0 to 5 adds its label as Type; any other kind sends the event with Item
        // only.
        switch (FormularKind.kindOf(id)) {
            case 0:
                string = this.getString(R.string.STANDARD_SEATS);
                properties.put("Type", string);
                break;
            case 1:
                string = this.getString(R.string.ADULT_SEATS);
                properties.put("Type", string);
                break;
            case 2:
                string = this.getString(R.string.CHILD_SEATS);
                properties.put("Type", string);
                break;
            case 3:
                string = this.getString(R.string.BABY_SEATS);
                properties.put("Type", string);
                break;
            case 4:
                string = this.getString(R.string.TEEN_SEATS);
                properties.put("Type", string);
                break;
            case 5:
                string = this.getString(R.string.ACCESS_SEATS);
                properties.put("Type", string);
                break;
        }

        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            smsCodeManager.dispatchEvent(this.analyticsName, 3, properties);
        }

        RecyclerView.Adapter adapter = this.passengerSeatAdapter;
        // Rebinds every row, then rechecks whether confirm may be enabled.
        adapter.notifyDataSetChanged();
        this.updateView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AnalyticsTracker smsCodeManager = Analytics.userProfile;
            if (smsCodeManager != null) {
                String string = this.getString(R.string.BACK);
                AnalyticsTracker.trackClickSimple(smsCodeManager, this.analyticsName, string);
            }
            // Calls BaseActivity's back handling directly so the back click is recorded once, not
            // again by this class's override.
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        if (smsCodeManager != null) {
            String string = this.getString(R.string.BACK);
            AnalyticsTracker.trackClickSimple(smsCodeManager, this.analyticsName, string);
        }
        super.onBackPressed();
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

    public static final int SEAT_GO_BACK = 0;
}
